package com.solvarel.repositories;

import dagger.internal.Factory;

public final class TimeZoneRepositoryImplFactory implements Factory<TimeZoneRepositoryImpl> {
  /**
   * The factory is stateless, so one shared instance serves every create(). get() still builds a
   * new repository each call.
   */
  private static final TimeZoneRepositoryImplFactory instance = new TimeZoneRepositoryImplFactory();

  @Override
  public TimeZoneRepositoryImpl get() {
    return new TimeZoneRepositoryImpl();
  }

  public static Factory<TimeZoneRepositoryImpl> create() {
    return instance;
  }
}
