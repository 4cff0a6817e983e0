/*
 * Dagger factory that produces a SaveContentM4UseCase backed by a ContentsRepository. The create
 * method wraps the repository provider. Every get or newInstance call asks that provider for a
 * repository and builds a new use case around it.
 */
package com.solvarel.content.usecases.contents;

import com.solvarel.content.repositories.ContentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentRepositoryUseCaseFactory
  implements Factory<SaveContentM4UseCase>
{
  private final Provider<ContentsRepository> repositoryProvider;
  
  @Override
  public SaveContentM4UseCase get()
  {
    return newInstance();
  }
  
  public ContentRepositoryUseCaseFactory(Provider<ContentsRepository> repositoryProvider)
  {
    // This check runs only with assertions enabled. Without them, a null provider fails on the
    // first newInstance call.
    assert (repositoryProvider != null);
    this.repositoryProvider = repositoryProvider;
  }
  
  public SaveContentM4UseCase newInstance()
  {
    return new SaveContentM4UseCase(this.repositoryProvider.get());
  }
  
  public static Factory<SaveContentM4UseCase> create(Provider<ContentsRepository> repositoryProvider)
  {
    return new ContentRepositoryUseCaseFactory(repositoryProvider);
  }
}
