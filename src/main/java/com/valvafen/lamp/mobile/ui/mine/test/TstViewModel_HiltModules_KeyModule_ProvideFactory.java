/*
 * Exposes TstViewModel_HiltModules.KeyModule.provide as a Dagger Factory of String. It needs no
 * inputs, so create() always returns the single instance from InstanceHolder, and get() delegates
 * to provide().
 */
package com.valvafen.lamp.mobile.ui.mine.test;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TstViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TstViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method yields null, so consumers never receive a null key.
    return Preconditions.checkNotNullFromProvides(TstViewModel_HiltModules.KeyModule.provide());
  }

  // Lazily initialised on first access to INSTANCE, relying on class loading for thread safety.
  private static final class InstanceHolder {
    private static final TstViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TstViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
