/*
 * Supplies the MissionListVM key string to Dagger; get() and provide() both read
 * KeyModule.provide() and reject a null result.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MissionListVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MissionListVM_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no state, so every caller shares one instance, created by the holder class
    // the first time create() runs.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MissionListVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MissionListVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MissionListVM_HiltModules_KeyModule_ProvideFactory();
  }
}
