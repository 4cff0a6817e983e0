package com.solvarel.providers;

import dagger.internal.Factory;

public final class StatelessCoreServiceFactory implements Factory {
  /**
   * Stateless, so one factory is shared, but each get still builds a new PushTokenProviderImpl.
   */
  private static final StatelessCoreServiceFactory instance = new StatelessCoreServiceFactory();

  @Override
  public Object get() {
    return createService();
  }

  public PushTokenProviderImpl createService() {
    return new PushTokenProviderImpl();
  }

  public static Factory<PushTokenProviderImpl> create() {
    return instance;
  }
}
