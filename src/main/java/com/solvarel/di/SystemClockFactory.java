package com.solvarel.di;

import com.solvarel.common.time.Clock;

import dagger.internal.Factory;

/**
 * Provides the device's wall clock: now() is System.currentTimeMillis(). Holds no state, so one
 * shared instance serves every get().
 */
public final class SystemClockFactory implements Factory<Clock> {
  private static final SystemClockFactory INSTANCE = new SystemClockFactory();

  private static final Clock SYSTEM_CLOCK = new Clock() {
    @Override
    public long now() {
      return System.currentTimeMillis();
    }
  };

  @Override
  public Clock get() {
    return SYSTEM_CLOCK;
  }

  public static Factory<Clock> create() {
    return INSTANCE;
  }
}
