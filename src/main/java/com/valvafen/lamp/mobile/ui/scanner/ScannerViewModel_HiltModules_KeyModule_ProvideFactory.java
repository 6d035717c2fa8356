/*
 * Adapts ScannerViewModel_HiltModules.KeyModule.provide to a Dagger Factory of String. Because the
 * string needs no dependencies, one instance held in InstanceHolder is returned by every create(),
 * and get() forwards to the static provide.
 */
package com.valvafen.lamp.mobile.ui.scanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScannerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ScannerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws rather than passing on a null if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(ScannerViewModel_HiltModules.KeyModule.provide());
  }

  // Created on the first create() call through class initialisation, which is lazy and
  // thread-safe.
  private static final class InstanceHolder {
    private static final ScannerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScannerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
