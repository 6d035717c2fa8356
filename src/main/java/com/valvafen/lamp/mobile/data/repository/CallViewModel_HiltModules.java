/*
 * Holds two Dagger modules keyed by the fully qualified CallViewModel class name. BindsModule puts
 * CallViewModel into a map of ViewModel bindings under that string, and KeyModule adds the same
 * string to a set of Strings. Because the two literals are identical, a key taken from the set
 * finds the map entry.
 */
package com.valvafen.lamp.mobile.data.repository;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CallViewModel_HiltModules {
  private CallViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.valvafen.lamp.mobile.data.repository.CallViewModel")
    public abstract ViewModel binds(CallViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valvafen.lamp.mobile.data.repository.CallViewModel";
    }
  }
}
