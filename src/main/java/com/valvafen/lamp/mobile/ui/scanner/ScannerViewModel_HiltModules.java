/*
 * Registers ScannerViewModel with Hilt's view model lookup. BindsModule places the instance into
 * the ViewModel map under the class's full name, and KeyModule adds that name to a string set used
 * alongside the map.
 */
package com.valvafen.lamp.mobile.ui.scanner;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ScannerViewModel_HiltModules {
  private ScannerViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valvafen.lamp.mobile.ui.scanner.ScannerViewModel")
    public abstract ViewModel binds(ScannerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey on binds, so that the set entry and the map key match.
      return "com.valvafen.lamp.mobile.ui.scanner.ScannerViewModel";
    }
  }
}
