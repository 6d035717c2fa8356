/*
 * Dagger Factory that creates a DeviceManageRepository from an ApiService taken from its provider
 * on each get call. newInstance builds one directly from a given ApiService, and create wraps a
 * provider in a new factory.
 */
package com.valvafen.lamp.mobile.data.repository;

import com.valvafen.lamp.mobile.data.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceManageRepository_Factory implements Factory<DeviceManageRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public DeviceManageRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DeviceManageRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static DeviceManageRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new DeviceManageRepository_Factory(apiServiceProvider);
  }

  public static DeviceManageRepository newInstance(ApiService apiService) {
    return new DeviceManageRepository(apiService);
  }
}
