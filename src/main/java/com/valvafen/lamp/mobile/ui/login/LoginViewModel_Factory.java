/*
 * Dagger factory for LoginViewModel. Each get() call asks the stored Provider for a
 * LoginRepository and builds a fresh view model with it. create() wraps a provider, and
 * newInstance() builds the view model from a repository already in hand.
 */
package com.valvafen.lamp.mobile.ui.login;

import com.valvafen.lamp.mobile.data.repository.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginRepository> repProvider;

  public LoginViewModel_Factory(Provider<LoginRepository> repProvider) {
    this.repProvider = repProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(repProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginRepository> repProvider) {
    return new LoginViewModel_Factory(repProvider);
  }

  public static LoginViewModel newInstance(LoginRepository rep) {
    return new LoginViewModel(rep);
  }
}
