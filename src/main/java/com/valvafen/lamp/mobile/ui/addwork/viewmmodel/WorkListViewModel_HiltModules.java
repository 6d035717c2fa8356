/*
 * Connects WorkListViewModel to Hilt's view-model lookup with two Dagger modules that both use the
 * same class-name string.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WorkListViewModel_HiltModules {
  private WorkListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Places the view model into the ViewModel binding map under its fully qualified class name as
     * key.
     */
    @Binds
    @IntoMap
    @StringKey("com.valvafen.lamp.mobile.ui.addwork.viewmmodel.WorkListViewModel")
    public abstract ViewModel binds(WorkListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the @StringKey above, so the key set entry and the map entry refer to
      // the same binding.
      return "com.valvafen.lamp.mobile.ui.addwork.viewmmodel.WorkListViewModel";
    }
  }
}
