/*
 * Dagger factory for LoadFeedFirstPageUseCaseImpl, which takes no dependencies. The create method
 * always returns the single shared factory instance, while get builds a new use case on every
 * call.
 */
package com.solvarel.content.usecases.feeds;

import dagger.internal.Factory;

public final class EmptyFeedUseCaseFactory
  implements Factory<LoadFeedFirstPageUseCaseImpl>
{
  private static final EmptyFeedUseCaseFactory INSTANCE = new EmptyFeedUseCaseFactory();
  
  @Override
  public LoadFeedFirstPageUseCaseImpl get()
  {
    return newInstance();
  }
  
  public LoadFeedFirstPageUseCaseImpl newInstance()
  {
    return new LoadFeedFirstPageUseCaseImpl();
  }
  
  public static Factory<LoadFeedFirstPageUseCaseImpl> create()
  {
    return INSTANCE;
  }
}
