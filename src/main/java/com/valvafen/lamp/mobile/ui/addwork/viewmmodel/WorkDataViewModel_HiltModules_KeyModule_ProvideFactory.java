/*
 * Offers the WorkDataViewModel key string as a Dagger Factory; get() and provide() both read
 * KeyModule.provide() and throw if it returns null.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WorkDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no fields, so every caller shares one instance, built by the holder class
    // the first time it is touched.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WorkDataViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WorkDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WorkDataViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
