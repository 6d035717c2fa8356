/*
 * Produces WorkViewModel objects for Dagger: a MainRepository comes from the provider kept since
 * construction, and newInstance wraps it in a new view model.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel;

import com.valvafen.lamp.mobile.data.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkViewModel_Factory implements Factory<WorkViewModel> {
  private final Provider<MainRepository> repositoryProvider;

  public WorkViewModel_Factory(Provider<MainRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WorkViewModel get() {
    // Asking the provider on every call means each get() returns a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static WorkViewModel_Factory create(Provider<MainRepository> repositoryProvider) {
    return new WorkViewModel_Factory(repositoryProvider);
  }

  public static WorkViewModel newInstance(MainRepository repository) {
    return new WorkViewModel(repository);
  }
}
