package com.solvarel.providers;

import dagger.internal.Factory;

public final class StatelessTimeServiceFactory implements Factory {
  /**
   * Shared stateless factory, yet every get call still returns a distinct ServerTimeProviderImpl.
   */
  private static final StatelessTimeServiceFactory instance = new StatelessTimeServiceFactory();

  @Override
  public Object get() {
    return createService();
  }

  public ServerTimeProviderImpl createService() {
    return new ServerTimeProviderImpl();
  }

  public static Factory<ServerTimeProviderImpl> serviceFactory() {
    return instance;
  }
}
