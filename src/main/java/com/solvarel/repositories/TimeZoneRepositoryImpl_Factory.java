/*
 * Shares one stateless factory through create(), yet every get() still builds a new
 * TimeZoneRepositoryImpl with no arguments.
 */
package com.solvarel.repositories;

import dagger.internal.Factory;

public final class TimeZoneRepositoryImpl_Factory implements Factory<TimeZoneRepositoryImpl> {
  private static final TimeZoneRepositoryImpl_Factory instance = new TimeZoneRepositoryImpl_Factory();

  @Override
  public TimeZoneRepositoryImpl get() {
    return new TimeZoneRepositoryImpl();
  }

  public static Factory<TimeZoneRepositoryImpl> create() {
    return instance;
  }
}
