/*
 * Makes MissionViewModel reachable through Hilt by declaring two Dagger modules that share one
 * class-name string.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MissionViewModel_HiltModules {
  private MissionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the map of ViewModel bindings under its fully qualified class name,
     * so a lookup by that name returns it.
     */
    @Binds
    @IntoMap
    @StringKey("com.valvafen.lamp.mobile.ui.addwork.viewmmodel.MissionViewModel")
    public abstract ViewModel binds(MissionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey in BindsModule so the key set and the binding map
      // agree.
      return "com.valvafen.lamp.mobile.ui.addwork.viewmmodel.MissionViewModel";
    }
  }
}
