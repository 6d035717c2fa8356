/*
 * Provides the WorkListViewModel key string to Dagger; get() and provide() each read
 * KeyModule.provide() and throw on a null result.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WorkListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // With no state to hold, one instance is enough; the holder class creates it lazily on the
    // first create() call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WorkListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WorkListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WorkListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
