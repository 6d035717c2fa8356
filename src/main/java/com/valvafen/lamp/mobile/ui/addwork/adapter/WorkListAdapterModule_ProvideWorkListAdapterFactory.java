/*
 * Builds a WorkListAdapterNewTest on demand by taking a mission list from an injected provider and
 * passing it to the module instance's provideWorkListAdapter method.
 */
package com.valvafen.lamp.mobile.ui.addwork.adapter;

import com.valvafen.lamp.mobile.data.model.MissionBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class WorkListAdapterModule_ProvideWorkListAdapterFactory implements Factory<WorkListAdapterNewTest> {
  private final Provider<List<MissionBean>> listProvider;

  public WorkListAdapterModule_ProvideWorkListAdapterFactory(
      Provider<List<MissionBean>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public WorkListAdapterNewTest get() {
    // Each call asks the provider for the list again and builds a new adapter, since nothing here
    // caches the result.
    return provideWorkListAdapter(listProvider.get());
  }

  public static WorkListAdapterModule_ProvideWorkListAdapterFactory create(
      Provider<List<MissionBean>> listProvider) {
    return new WorkListAdapterModule_ProvideWorkListAdapterFactory(listProvider);
  }

  public static WorkListAdapterNewTest provideWorkListAdapter(List<MissionBean> listBeans) {
    // A null adapter from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(WorkListAdapterModule.INSTANCE.provideWorkListAdapter(listBeans));
  }
}
