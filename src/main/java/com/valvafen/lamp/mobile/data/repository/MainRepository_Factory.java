/*
 * Dagger Factory for MainRepository. get draws an ApiService from the provider and hands it to
 * newInstance, so every call returns a new MainRepository, and create wraps a provider in a new
 * factory.
 */
package com.valvafen.lamp.mobile.data.repository;

import com.valvafen.lamp.mobile.data.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRepository_Factory implements Factory<MainRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public MainRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MainRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static MainRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new MainRepository_Factory(apiServiceProvider);
  }

  public static MainRepository newInstance(ApiService apiService) {
    return new MainRepository(apiService);
  }
}
