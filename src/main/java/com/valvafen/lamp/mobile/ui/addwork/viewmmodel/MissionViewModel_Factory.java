/*
 * Creates MissionViewModel objects for Dagger: get() takes a MainRepository from the provider held
 * since construction and passes it to newInstance, which calls the constructor directly.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel;

import com.valvafen.lamp.mobile.data.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MissionViewModel_Factory implements Factory<MissionViewModel> {
  private final Provider<MainRepository> repositoryProvider;

  public MissionViewModel_Factory(Provider<MainRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MissionViewModel get() {
    // The repository is fetched anew on each call, so every get() returns a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static MissionViewModel_Factory create(Provider<MainRepository> repositoryProvider) {
    return new MissionViewModel_Factory(repositoryProvider);
  }

  public static MissionViewModel newInstance(MainRepository repository) {
    return new MissionViewModel(repository);
  }
}
