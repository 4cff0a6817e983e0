/*
 * Dagger factory that produces a SaveContentUseCase backed by a ContentsRepository. The create
 * method wraps the repository provider. Every get or newInstance call asks that provider for a
 * repository and builds a new use case around it.
 */
package com.solvarel.content.usecases.contents;

import com.solvarel.content.repositories.ContentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentRepositoryReaderFactory
  implements Factory<SaveContentUseCase>
{
  private final Provider<ContentsRepository> repositoryProvider;
  
  @Override
  public SaveContentUseCase get()
  {
    return newInstance();
  }
  
  public ContentRepositoryReaderFactory(Provider<ContentsRepository> repositoryProvider)
  {
    // This check runs only with assertions enabled. Without them, a null provider fails on the
    // first newInstance call.
    assert (repositoryProvider != null);
    this.repositoryProvider = repositoryProvider;
  }
  
  public SaveContentUseCase newInstance()
  {
    return new SaveContentUseCase(this.repositoryProvider.get());
  }
  
  public static Factory<SaveContentUseCase> create(Provider<ContentsRepository> repositoryProvider)
  {
    return new ContentRepositoryReaderFactory(repositoryProvider);
  }
}
