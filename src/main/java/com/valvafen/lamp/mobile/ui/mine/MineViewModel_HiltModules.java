/*
 * Registers MineViewModel with Hilt's view model lookup. BindsModule puts the instance into a map
 * of ViewModel keyed by the class's full name, and KeyModule adds that same name to a set of
 * strings.
 */
package com.valvafen.lamp.mobile.ui.mine;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MineViewModel_HiltModules {
  private MineViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valvafen.lamp.mobile.ui.mine.MineViewModel")
    public abstract ViewModel binds(MineViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds character for character, so the set entry and the map
      // key name the same class.
      return "com.valvafen.lamp.mobile.ui.mine.MineViewModel";
    }
  }
}
