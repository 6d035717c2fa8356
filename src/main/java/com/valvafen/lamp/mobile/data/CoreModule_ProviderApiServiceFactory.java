/*
 * Supplies Dagger with the ApiService built by CoreModule's single instance; both get and
 * providerApiService delegate to it, and a null from the module throws instead of being handed
 * out.
 */
package com.valvafen.lamp.mobile.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProviderApiServiceFactory implements Factory<ApiService> {
  @Override
  public ApiService get() {
    return providerApiService();
  }

  public static CoreModule_ProviderApiServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiService providerApiService() {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.providerApiService());
  }

  /**
   * The JVM initializes this nested class only on first create(), so the shared factory is built
   * lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final CoreModule_ProviderApiServiceFactory INSTANCE = new CoreModule_ProviderApiServiceFactory();
  }
}
