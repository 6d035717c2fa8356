/*
 * Registers MainViewModel for Hilt's ViewModel lookup. BindsModule puts the injected instance into
 * a string-keyed map of ViewModels, and KeyModule adds the same class-name string to a set of
 * keys.
 */
package com.valvafen.lamp.mobile.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valvafen.lamp.mobile.ui.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valvafen.lamp.mobile.ui.MainViewModel";
    }
  }
}
