/*
 * Dagger Factory for CallViewModel. Each get call asks the CallRepository provider for an instance
 * and builds a new CallViewModel from it through newInstance, and create wraps a provider in a new
 * factory.
 */
package com.valvafen.lamp.mobile.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallViewModel_Factory implements Factory<CallViewModel> {
  private final Provider<CallRepository> callRepositoryProvider;

  public CallViewModel_Factory(Provider<CallRepository> callRepositoryProvider) {
    this.callRepositoryProvider = callRepositoryProvider;
  }

  @Override
  public CallViewModel get() {
    return newInstance(callRepositoryProvider.get());
  }

  public static CallViewModel_Factory create(Provider<CallRepository> callRepositoryProvider) {
    return new CallViewModel_Factory(callRepositoryProvider);
  }

  public static CallViewModel newInstance(CallRepository repository) {
    return new CallViewModel(repository);
  }
}
