/*
 * Dagger factory that produces a GetFeedNextPageUrlUseCase backed by a KeyValueRepository. The
 * create method wraps the repository provider. Every get or newInstance call asks that provider
 * for a repository and builds a new use case around it.
 */
package com.solvarel.content.usecases.feeds;

import com.solvarel.content.repositories.KeyValueRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedCacheUseCaseFactory
  implements Factory<GetFeedNextPageUrlUseCase>
{
  private final Provider<KeyValueRepository> repositoryProvider;
  
  @Override
  public GetFeedNextPageUrlUseCase get()
  {
    return newInstance();
  }
  
  public FeedCacheUseCaseFactory(Provider<KeyValueRepository> repositoryProvider)
  {
    // This check runs only with assertions enabled. Without them, a null provider fails on the
    // first newInstance call.
    assert (repositoryProvider != null);
    this.repositoryProvider = repositoryProvider;
  }
  
  public GetFeedNextPageUrlUseCase newInstance()
  {
    return new GetFeedNextPageUrlUseCase(this.repositoryProvider.get());
  }
  
  public static Factory<GetFeedNextPageUrlUseCase> create(Provider<KeyValueRepository> repositoryProvider)
  {
    return new FeedCacheUseCaseFactory(repositoryProvider);
  }
}
