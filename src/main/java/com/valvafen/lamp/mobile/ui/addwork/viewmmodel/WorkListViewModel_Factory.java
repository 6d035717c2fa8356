/*
 * Builds WorkListViewModel objects for Dagger: get() pulls a MainRepository from the provider
 * stored by the constructor and hands it to newInstance, which calls the constructor.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel;

import com.valvafen.lamp.mobile.data.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkListViewModel_Factory implements Factory<WorkListViewModel> {
  private final Provider<MainRepository> repositoryProvider;

  public WorkListViewModel_Factory(Provider<MainRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WorkListViewModel get() {
    // The provider is consulted anew on each call, so every get() yields a separate view model
    // instance.
    return newInstance(repositoryProvider.get());
  }

  public static WorkListViewModel_Factory create(Provider<MainRepository> repositoryProvider) {
    return new WorkListViewModel_Factory(repositoryProvider);
  }

  public static WorkListViewModel newInstance(MainRepository repository) {
    return new WorkListViewModel(repository);
  }
}
