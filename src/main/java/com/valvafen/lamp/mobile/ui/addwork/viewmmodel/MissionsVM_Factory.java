/*
 * Produces MissionsVM objects for Dagger: the provider stored by the constructor supplies a
 * MainRepository on each get(), and newInstance builds the view model around it.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel;

import com.valvafen.lamp.mobile.data.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MissionsVM_Factory implements Factory<MissionsVM> {
  private final Provider<MainRepository> repositoryProvider;

  public MissionsVM_Factory(Provider<MainRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MissionsVM get() {
    // Because the provider is queried each time, get() never returns an earlier view model.
    return newInstance(repositoryProvider.get());
  }

  public static MissionsVM_Factory create(Provider<MainRepository> repositoryProvider) {
    return new MissionsVM_Factory(repositoryProvider);
  }

  public static MissionsVM newInstance(MainRepository repository) {
    return new MissionsVM(repository);
  }
}
