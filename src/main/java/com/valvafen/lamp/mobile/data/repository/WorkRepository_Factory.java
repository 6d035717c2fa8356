/*
 * Dagger Factory for WorkRepository, which takes no dependencies. create always returns the single
 * factory held by InstanceHolder, which is loaded on first use, while get builds a new
 * WorkRepository on each call.
 */
package com.valvafen.lamp.mobile.data.repository;

import dagger.internal.Factory;

public final class WorkRepository_Factory implements Factory<WorkRepository> {
  @Override
  public WorkRepository get() {
    return newInstance();
  }

  public static WorkRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WorkRepository newInstance() {
    return new WorkRepository();
  }

  private static final class InstanceHolder {
    private static final WorkRepository_Factory INSTANCE = new WorkRepository_Factory();
  }
}
