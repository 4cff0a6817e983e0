package com.solvarel.content.usecases.feeds;

import dagger.internal.Factory;

/**
 * The mapper of the widgets of a feed has no dependencies; every get() returns a new one.
 */
public final class FeedWidgetsMapper_Factory implements Factory<FeedWidgetsMapper> {
  private static final FeedWidgetsMapper_Factory INSTANCE = new FeedWidgetsMapper_Factory();

  @Override
  public FeedWidgetsMapper get() {
    return new FeedWidgetsMapper();
  }

  public static Factory<FeedWidgetsMapper> create() {
    return INSTANCE;
  }
}
