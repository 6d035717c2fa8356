/*
 * Dagger factory that builds a new DevicesManageViewModel on each get() call, taking a
 * DeviceManageRepository from the stored Provider at that moment. create() wraps a provider in a
 * factory. newInstance() constructs the view model directly from a repository already obtained,
 * without going through any provider.
 */
package com.valvafen.lamp.mobile.ui.devicemanage;

import com.valvafen.lamp.mobile.data.repository.DeviceManageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicesManageViewModel_Factory implements Factory<DevicesManageViewModel> {
  private final Provider<DeviceManageRepository> deviceManageRepositoryProvider;

  public DevicesManageViewModel_Factory(
      Provider<DeviceManageRepository> deviceManageRepositoryProvider) {
    this.deviceManageRepositoryProvider = deviceManageRepositoryProvider;
  }

  @Override
  public DevicesManageViewModel get() {
    return newInstance(deviceManageRepositoryProvider.get());
  }

  public static DevicesManageViewModel_Factory create(
      Provider<DeviceManageRepository> deviceManageRepositoryProvider) {
    return new DevicesManageViewModel_Factory(deviceManageRepositoryProvider);
  }

  public static DevicesManageViewModel newInstance(DeviceManageRepository deviceManageRepository) {
    return new DevicesManageViewModel(deviceManageRepository);
  }
}
