/*
 * Creates TstViewModel, which takes no dependencies. Every create() call returns one shared
 * factory, while each get() builds a new view model.
 */
package com.valvafen.lamp.mobile.ui.mine.test;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TstViewModel_Factory implements Factory<TstViewModel> {
  @Override
  public TstViewModel get() {
    return newInstance();
  }

  public static TstViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TstViewModel newInstance() {
    return new TstViewModel();
  }

  // Loaded only on the first create(), so the single factory is built lazily and thread-safely by
  // class initialisation.
  private static final class InstanceHolder {
    private static final TstViewModel_Factory INSTANCE = new TstViewModel_Factory();
  }
}
