/*
 * Builds MineViewModel instances for Dagger. Each get() takes a MainRepository from the stored
 * provider and passes it to the constructor. The static create and newInstance let callers build
 * the factory, or the view model, without going through get().
 */
package com.valvafen.lamp.mobile.ui.mine;

import com.valvafen.lamp.mobile.data.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MineViewModel_Factory implements Factory<MineViewModel> {
  // The provider is asked once per get() call, so how long a repository lives is decided by the
  // provider, not here.
  private final Provider<MainRepository> repositoryProvider;

  public MineViewModel_Factory(Provider<MainRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MineViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static MineViewModel_Factory create(Provider<MainRepository> repositoryProvider) {
    return new MineViewModel_Factory(repositoryProvider);
  }

  public static MineViewModel newInstance(MainRepository repository) {
    return new MineViewModel(repository);
  }
}
