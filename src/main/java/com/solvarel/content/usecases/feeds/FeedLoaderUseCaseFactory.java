/*
 * Dagger factory that builds a LoadFeedNextPageUseCaseImpl from a GetFeedNextPageUrlUseCase and a
 * LoadFeedPageFromUrlUseCase. These are the types produced by FeedCacheUseCaseFactory and
 * FeedMembersUseCaseFactory. Each get calls newInstance, which draws one of each from its provider
 * and passes them to the constructor, the URL use case first.
 */
package com.solvarel.content.usecases.feeds;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedLoaderUseCaseFactory
  implements Factory<LoadFeedNextPageUseCaseImpl>
{
  private final Provider<GetFeedNextPageUrlUseCase> pageProvider;
  private final Provider<LoadFeedPageFromUrlUseCase> readerProvider;
  
  @Override
  public LoadFeedNextPageUseCaseImpl get()
  {
    return newInstance();
  }
  
  public FeedLoaderUseCaseFactory(Provider<GetFeedNextPageUrlUseCase> pageProvider, Provider<LoadFeedPageFromUrlUseCase> readerProvider)
  {
    // These asserts run only with assertions enabled. Without them, a null provider fails later,
    // in newInstance.
    assert (pageProvider != null);
    this.pageProvider = pageProvider;
    assert (readerProvider != null);
    this.readerProvider = readerProvider;
  }
  
  public LoadFeedNextPageUseCaseImpl newInstance()
  {
    return new LoadFeedNextPageUseCaseImpl(this.pageProvider.get(), this.readerProvider.get());
  }
  
  public static Factory<LoadFeedNextPageUseCaseImpl> create(Provider<GetFeedNextPageUrlUseCase> pageProvider, Provider<LoadFeedPageFromUrlUseCase> readerProvider)
  {
    return new FeedLoaderUseCaseFactory(pageProvider, readerProvider);
  }
}
