/*
 * Builds SettingViewModel instances for Dagger from a LoginRepository. get() asks the stored
 * provider for a repository on each call and hands it to newInstance. The static create wraps a
 * provider in a new factory, and newInstance allows direct construction, for example in tests.
 */
package com.valvafen.lamp.mobile.ui.setting;

import com.valvafen.lamp.mobile.data.repository.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  // Queried on every get(), so the provider's own scope decides whether view models share a
  // repository.
  private final Provider<LoginRepository> repositoryProvider;

  public SettingViewModel_Factory(Provider<LoginRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static SettingViewModel_Factory create(Provider<LoginRepository> repositoryProvider) {
    return new SettingViewModel_Factory(repositoryProvider);
  }

  public static SettingViewModel newInstance(LoginRepository repository) {
    return new SettingViewModel(repository);
  }
}
