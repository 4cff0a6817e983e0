package com.solvarel.repositories;

import dagger.internal.Factory;

public final class StatelessRepositoryFactory implements Factory {
  /**
   * Single shared factory instance, but createRepository still allocates a new StatelessRepository
   * each call.
   */
  private static final StatelessRepositoryFactory instance = new StatelessRepositoryFactory();

  @Override
  public Object get() {
    return createRepository();
  }

  public StatelessRepository createRepository() {
    return new StatelessRepository();
  }

  public static Factory<StatelessRepository> repositoryFactory() {
    return instance;
  }
}
