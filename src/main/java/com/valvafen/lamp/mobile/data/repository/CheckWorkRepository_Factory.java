/*
 * Dagger Factory for CheckWorkRepository. Each get call takes an ApiService from the provider and
 * builds a new repository, so the lazily built upload Retrofit is cached per repository instance
 * and not shared between instances.
 */
package com.valvafen.lamp.mobile.data.repository;

import com.valvafen.lamp.mobile.data.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckWorkRepository_Factory implements Factory<CheckWorkRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public CheckWorkRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CheckWorkRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static CheckWorkRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new CheckWorkRepository_Factory(apiServiceProvider);
  }

  public static CheckWorkRepository newInstance(ApiService apiService) {
    return new CheckWorkRepository(apiService);
  }
}
