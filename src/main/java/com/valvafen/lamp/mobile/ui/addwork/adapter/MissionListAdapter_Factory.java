/*
 * Dagger factory for MissionListAdapter. It takes a layout resource id and a list of SubjectBean,
 * each from its own provider, and passes both to the constructor through newInstance. create is
 * the static entry point that wraps the two providers.
 */
package com.valvafen.lamp.mobile.ui.addwork.adapter;

import com.valvafen.lamp.mobile.data.model.SubjectBean;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class MissionListAdapter_Factory implements Factory<MissionListAdapter> {
  private final Provider<Integer> layoutResIdProvider;

  private final Provider<List<SubjectBean>> dataProvider;

  public MissionListAdapter_Factory(Provider<Integer> layoutResIdProvider,
      Provider<List<SubjectBean>> dataProvider) {
    this.layoutResIdProvider = layoutResIdProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public MissionListAdapter get() {
    // The Integer from layoutResIdProvider is unboxed into newInstance's int parameter, so a null
    // from that provider throws NullPointerException here.
    return newInstance(layoutResIdProvider.get(), dataProvider.get());
  }

  public static MissionListAdapter_Factory create(Provider<Integer> layoutResIdProvider,
      Provider<List<SubjectBean>> dataProvider) {
    return new MissionListAdapter_Factory(layoutResIdProvider, dataProvider);
  }

  public static MissionListAdapter newInstance(int layoutResId, List<SubjectBean> data) {
    return new MissionListAdapter(layoutResId, data);
  }
}
