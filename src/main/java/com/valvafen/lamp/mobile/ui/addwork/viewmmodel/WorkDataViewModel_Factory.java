/*
 * Supplies WorkDataViewModel objects to Dagger: get() takes a MainRepository from the provider
 * kept since construction and passes it to newInstance, which does nothing but call the
 * constructor.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel;

import com.valvafen.lamp.mobile.data.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkDataViewModel_Factory implements Factory<WorkDataViewModel> {
  private final Provider<MainRepository> repositoryProvider;

  public WorkDataViewModel_Factory(Provider<MainRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WorkDataViewModel get() {
    // Each call asks the provider again, so get() builds a new view model every time rather than
    // caching one.
    return newInstance(repositoryProvider.get());
  }

  public static WorkDataViewModel_Factory create(Provider<MainRepository> repositoryProvider) {
    return new WorkDataViewModel_Factory(repositoryProvider);
  }

  public static WorkDataViewModel newInstance(MainRepository repository) {
    return new WorkDataViewModel(repository);
  }
}
