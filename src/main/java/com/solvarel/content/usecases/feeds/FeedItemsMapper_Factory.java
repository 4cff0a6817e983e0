package com.solvarel.content.usecases.feeds;

import dagger.internal.Factory;

/**
 * The mapper of the items of a feed has no dependencies; every get() returns a new one.
 */
public final class FeedItemsMapper_Factory implements Factory<FeedItemsMapper> {
  private static final FeedItemsMapper_Factory INSTANCE = new FeedItemsMapper_Factory();

  @Override
  public FeedItemsMapper get() {
    return new FeedItemsMapper();
  }

  public static Factory<FeedItemsMapper> create() {
    return INSTANCE;
  }
}
