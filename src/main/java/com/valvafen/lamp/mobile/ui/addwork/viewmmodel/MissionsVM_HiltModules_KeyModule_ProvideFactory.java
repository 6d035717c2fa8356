/*
 * Hands the MissionsVM key string to Dagger; both get() and provide() call KeyModule.provide() and
 * fail on null.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MissionsVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MissionsVM_HiltModules_KeyModule_ProvideFactory create() {
    // Holds no state, so one instance, made by the holder class on first access, serves every
    // caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MissionsVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MissionsVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MissionsVM_HiltModules_KeyModule_ProvideFactory();
  }
}
