/*
 * Dagger factory that produces a SaveFeedPageUseCaseImpl backed by an M4PreviewsRepository. The
 * create method wraps the repository provider. Every get or newInstance call asks that provider
 * for a repository and builds a new use case around it.
 */
package com.solvarel.content.usecases.feeds;

import com.solvarel.content.repositories.M4PreviewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedSaveUseCaseFactory
  implements Factory<SaveFeedPageUseCaseImpl>
{
  private final Provider<M4PreviewsRepository> repositoryProvider;
  
  @Override
  public SaveFeedPageUseCaseImpl get()
  {
    return newInstance();
  }
  
  public FeedSaveUseCaseFactory(Provider<M4PreviewsRepository> repositoryProvider)
  {
    // This check runs only with assertions enabled. Without them, a null provider fails on the
    // first newInstance call.
    assert (repositoryProvider != null);
    this.repositoryProvider = repositoryProvider;
  }
  
  public SaveFeedPageUseCaseImpl newInstance()
  {
    return new SaveFeedPageUseCaseImpl(this.repositoryProvider.get());
  }
  
  public static Factory<SaveFeedPageUseCaseImpl> create(Provider<M4PreviewsRepository> repositoryProvider)
  {
    return new FeedSaveUseCaseFactory(repositoryProvider);
  }
}
