/*
 * Exposes KeyModule.provide() as a Dagger Factory<String>. Both get() and the static provide()
 * return AppManagerViewModel's class-name key after a non-null check. create() always returns the
 * one shared instance held by InstanceHolder, which is initialized on first access.
 */
package com.valvafen.lamp.mobile.ui.home.child;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppManagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppManagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AppManagerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AppManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppManagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
