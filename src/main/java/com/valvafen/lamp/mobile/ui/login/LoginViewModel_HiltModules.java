/*
 * Registers LoginViewModel with Dagger under its fully qualified class name. KeyModule adds the
 * name to a set of Strings, and BindsModule maps that same name to the view model as a ViewModel.
 * Both literals must stay identical.
 */
package com.valvafen.lamp.mobile.ui.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valvafen.lamp.mobile.ui.login.LoginViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valvafen.lamp.mobile.ui.login.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }
}
