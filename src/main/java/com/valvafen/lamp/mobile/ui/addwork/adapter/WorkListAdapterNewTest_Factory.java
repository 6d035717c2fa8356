/*
 * Dagger factory that builds a WorkListAdapterNewTest from a list of MissionBean supplied by a
 * provider. get fetches the list and passes it through newInstance to the constructor. create
 * wraps the provider.
 */
package com.valvafen.lamp.mobile.ui.addwork.adapter;

import com.valvafen.lamp.mobile.data.model.MissionBean;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class WorkListAdapterNewTest_Factory implements Factory<WorkListAdapterNewTest> {
  private final Provider<List<MissionBean>> dataProvider;

  public WorkListAdapterNewTest_Factory(Provider<List<MissionBean>> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public WorkListAdapterNewTest get() {
    // The provider is asked on every call, so each get builds a fresh adapter.
    return newInstance(dataProvider.get());
  }

  public static WorkListAdapterNewTest_Factory create(Provider<List<MissionBean>> dataProvider) {
    return new WorkListAdapterNewTest_Factory(dataProvider);
  }

  public static WorkListAdapterNewTest newInstance(List<MissionBean> data) {
    return new WorkListAdapterNewTest(data);
  }
}
