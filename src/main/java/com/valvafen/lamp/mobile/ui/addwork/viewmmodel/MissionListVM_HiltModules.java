/*
 * Registers MissionListVM with Hilt's view-model lookup through two Dagger modules, one for the
 * instance and one for its key.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MissionListVM_HiltModules {
  private MissionListVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into a map of ViewModel bindings keyed by its fully qualified class
     * name.
     */
    @Binds
    @IntoMap
    @StringKey("com.valvafen.lamp.mobile.ui.addwork.viewmmodel.MissionListVM")
    public abstract ViewModel binds(MissionListVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Equals the @StringKey above, so the set entry and the map entry share one name.
      return "com.valvafen.lamp.mobile.ui.addwork.viewmmodel.MissionListVM";
    }
  }
}
