/*
 * Dagger Factory that builds a CallRepository from a Provider of ApiService. Each get call takes
 * an ApiService from the provider and passes it to newInstance, so every get yields a new
 * CallRepository. create wraps a provider in a new factory.
 */
package com.valvafen.lamp.mobile.data.repository;

import com.valvafen.lamp.mobile.data.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallRepository_Factory implements Factory<CallRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public CallRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CallRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static CallRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new CallRepository_Factory(apiServiceProvider);
  }

  public static CallRepository newInstance(ApiService apiService) {
    return new CallRepository(apiService);
  }
}
