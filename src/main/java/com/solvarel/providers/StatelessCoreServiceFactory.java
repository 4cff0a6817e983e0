package com.solvarel.providers;

import dagger.internal.Factory;

public final class StatelessCoreServiceFactory implements Factory {
  /**
   * Stateless, so one factory is shared, but each get still builds a new CoreService.
   */
  private static final StatelessCoreServiceFactory instance = new StatelessCoreServiceFactory();

  @Override
  public Object get() {
    return createService();
  }

  public CoreService createService() {
    return new CoreService();
  }

  public static Factory<CoreService> serviceFactory() {
    return instance;
  }
}
