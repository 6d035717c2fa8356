/*
 * Registers WorkDataViewModel with Hilt's view-model lookup through two Dagger modules that share
 * one class-name string.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WorkDataViewModel_HiltModules {
  private WorkDataViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into the map of ViewModel bindings, keyed by its fully qualified class
     * name.
     */
    @Binds
    @IntoMap
    @StringKey("com.valvafen.lamp.mobile.ui.addwork.viewmmodel.WorkDataViewModel")
    public abstract ViewModel binds(WorkDataViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey in BindsModule, or the name in the key set would not find the
      // map entry.
      return "com.valvafen.lamp.mobile.ui.addwork.viewmmodel.WorkDataViewModel";
    }
  }
}
