/*
 * Dagger factory for SubjectListAdapter. It takes a layout resource id and a list of LabelBean,
 * each from its own provider, and passes both through newInstance to the constructor. create wraps
 * the two providers into a factory.
 */
package com.valvafen.lamp.mobile.ui.addwork.adapter;

import com.valvafen.lamp.mobile.data.model.LabelBean;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class SubjectListAdapter_Factory implements Factory<SubjectListAdapter> {
  private final Provider<Integer> layoutResIdProvider;

  private final Provider<List<LabelBean>> dataProvider;

  public SubjectListAdapter_Factory(Provider<Integer> layoutResIdProvider,
      Provider<List<LabelBean>> dataProvider) {
    this.layoutResIdProvider = layoutResIdProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public SubjectListAdapter get() {
    // The Integer from layoutResIdProvider is unboxed into newInstance's int parameter, so a null
    // from that provider throws NullPointerException here.
    return newInstance(layoutResIdProvider.get(), dataProvider.get());
  }

  public static SubjectListAdapter_Factory create(Provider<Integer> layoutResIdProvider,
      Provider<List<LabelBean>> dataProvider) {
    return new SubjectListAdapter_Factory(layoutResIdProvider, dataProvider);
  }

  public static SubjectListAdapter newInstance(int layoutResId, List<LabelBean> data) {
    return new SubjectListAdapter(layoutResId, data);
  }
}
