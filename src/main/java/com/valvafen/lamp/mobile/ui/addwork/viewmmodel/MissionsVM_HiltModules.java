/*
 * Ties MissionsVM into Hilt's view-model lookup through two Dagger modules built on the same
 * class-name string.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MissionsVM_HiltModules {
  private MissionsVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Enters the view model into the ViewModel map, keyed by its fully qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.valvafen.lamp.mobile.ui.addwork.viewmmodel.MissionsVM")
    public abstract ViewModel binds(MissionsVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the @StringKey above, so the name added to the key set points at the map entry.
      return "com.valvafen.lamp.mobile.ui.addwork.viewmmodel.MissionsVM";
    }
  }
}
