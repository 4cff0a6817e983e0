/*
 * Dagger factory that builds a FetchContentM4ByIdUseCaseImpl from two providers, one for a
 * LoadContentM4ByIdUseCase and one for a SaveContentM4UseCase. Callers get the factory through
 * create. Each get call goes through newInstance, which takes a fresh value from both providers
 * and passes them to the constructor, loader first.
 */
package com.solvarel.content.usecases.contents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentReaderUseCaseFactory
  implements Factory<FetchContentM4ByIdUseCaseImpl>
{
  private final Provider<LoadContentM4ByIdUseCase> firstProvider;
  private final Provider<SaveContentM4UseCase> secondProvider;
  
  @Override
  public FetchContentM4ByIdUseCaseImpl get()
  {
    return newInstance();
  }
  
  public ContentReaderUseCaseFactory(Provider<LoadContentM4ByIdUseCase> firstProvider, Provider<SaveContentM4UseCase> secondProvider)
  {
    // These asserts run only when the JVM enables assertions. Otherwise a null provider is stored
    // as is and fails later, in newInstance.
    assert (firstProvider != null);
    this.firstProvider = firstProvider;
    assert (secondProvider != null);
    this.secondProvider = secondProvider;
  }
  
  public FetchContentM4ByIdUseCaseImpl newInstance()
  {
    return new FetchContentM4ByIdUseCaseImpl(this.firstProvider.get(), this.secondProvider.get());
  }
  
  public static Factory<FetchContentM4ByIdUseCaseImpl> create(Provider<LoadContentM4ByIdUseCase> firstProvider, Provider<SaveContentM4UseCase> secondProvider)
  {
    return new ContentReaderUseCaseFactory(firstProvider, secondProvider);
  }
}
