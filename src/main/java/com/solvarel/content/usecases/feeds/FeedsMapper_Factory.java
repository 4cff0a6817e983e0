package com.solvarel.content.usecases.feeds;

import dagger.internal.Factory;

/**
 * The mapper of the feeds of a channel has no dependencies; every get() returns a new one.
 */
public final class FeedsMapper_Factory implements Factory<FeedsMapper> {
  private static final FeedsMapper_Factory INSTANCE = new FeedsMapper_Factory();

  @Override
  public FeedsMapper get() {
    return new FeedsMapper();
  }

  public static Factory<FeedsMapper> create() {
    return INSTANCE;
  }
}
