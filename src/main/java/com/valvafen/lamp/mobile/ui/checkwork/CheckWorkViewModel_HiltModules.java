/*
 * Supplies two Dagger modules for CheckWorkViewModel: BindsModule adds the view model to a map of
 * ViewModel keyed by its fully qualified class name, and KeyModule adds that same string to a set
 * of keys.
 */
package com.valvafen.lamp.mobile.ui.checkwork;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = CheckWorkViewModel.class
)
public final class CheckWorkViewModel_HiltModules {
  private CheckWorkViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string returned by KeyModule.provide, or the key and the binding
     * no longer line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.valvafen.lamp.mobile.ui.checkwork.CheckWorkViewModel")
    public abstract ViewModel binds(CheckWorkViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valvafen.lamp.mobile.ui.checkwork.CheckWorkViewModel";    }
  }
}
