/*
 * Gives Dagger the WorkViewModel key string as a Factory; get() and provide() both read
 * KeyModule.provide() and reject null.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WorkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory keeps no state, so a single instance, made by the holder class on first access,
    // is shared by all callers.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WorkViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WorkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WorkViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
