/*
 * Builds MissionListVM instances for Dagger: get() pulls a MainRepository from the stored provider
 * and hands it to newInstance, which calls the constructor.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel;

import com.valvafen.lamp.mobile.data.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MissionListVM_Factory implements Factory<MissionListVM> {
  private final Provider<MainRepository> repProvider;

  public MissionListVM_Factory(Provider<MainRepository> repProvider) {
    this.repProvider = repProvider;
  }

  @Override
  public MissionListVM get() {
    // The provider is asked again on every call, so each get() builds a new view model.
    return newInstance(repProvider.get());
  }

  public static MissionListVM_Factory create(Provider<MainRepository> repProvider) {
    return new MissionListVM_Factory(repProvider);
  }

  public static MissionListVM newInstance(MainRepository rep) {
    return new MissionListVM(rep);
  }
}
