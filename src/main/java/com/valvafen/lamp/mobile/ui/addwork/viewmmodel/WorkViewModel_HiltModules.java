/*
 * Registers WorkViewModel with Hilt's view-model lookup through two Dagger modules that rely on
 * one class-name string.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WorkViewModel_HiltModules {
  private WorkViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the ViewModel binding map, keyed by its fully qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.valvafen.lamp.mobile.ui.addwork.viewmmodel.WorkViewModel")
    public abstract ViewModel binds(WorkViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Equals the @StringKey in BindsModule, so this name in the key set resolves to that map
      // entry.
      return "com.valvafen.lamp.mobile.ui.addwork.viewmmodel.WorkViewModel";
    }
  }
}
