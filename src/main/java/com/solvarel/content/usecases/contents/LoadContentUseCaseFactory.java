/*
 * Dagger factory that builds a FetchContentByIdUseCaseImpl from a LoadContentByIdUseCase provider
 * and a SaveContentUseCase provider. Each get goes through newInstance, which draws a fresh value
 * from both providers and passes them to the constructor, loader first.
 */
package com.solvarel.content.usecases.contents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadContentUseCaseFactory
  implements Factory<FetchContentByIdUseCaseImpl>
{
  /**
   * Despite its name, this field supplies the LoadContentByIdUseCase, not a repository.
   */
  private final Provider<LoadContentByIdUseCase> repositoryProvider;
  /**
   * Supplies the SaveContentUseCase, which newInstance passes as the second constructor argument.
   */
  private final Provider<SaveContentUseCase> readerProvider;
  
  @Override
  public FetchContentByIdUseCaseImpl get()
  {
    return newInstance();
  }
  
  public LoadContentUseCaseFactory(Provider<LoadContentByIdUseCase> repositoryProvider, Provider<SaveContentUseCase> readerProvider)
  {
    // These asserts run only with assertions enabled. Without them, a null provider fails later,
    // in newInstance.
    assert (repositoryProvider != null);
    this.repositoryProvider = repositoryProvider;
    assert (readerProvider != null);
    this.readerProvider = readerProvider;
  }
  
  public FetchContentByIdUseCaseImpl newInstance()
  {
    return new FetchContentByIdUseCaseImpl(this.repositoryProvider.get(), this.readerProvider.get());
  }
  
  public static Factory<FetchContentByIdUseCaseImpl> create(Provider<LoadContentByIdUseCase> repositoryProvider, Provider<SaveContentUseCase> readerProvider)
  {
    return new LoadContentUseCaseFactory(repositoryProvider, readerProvider);
  }
}
