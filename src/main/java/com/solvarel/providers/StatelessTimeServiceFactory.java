package com.solvarel.providers;

import dagger.internal.Factory;

public final class StatelessTimeServiceFactory implements Factory {
  /**
   * Shared stateless factory, yet every get call still returns a distinct TimeService.
   */
  private static final StatelessTimeServiceFactory instance = new StatelessTimeServiceFactory();

  @Override
  public Object get() {
    return createService();
  }

  public TimeService createService() {
    return new TimeService();
  }

  public static Factory<TimeService> serviceFactory() {
    return instance;
  }
}
