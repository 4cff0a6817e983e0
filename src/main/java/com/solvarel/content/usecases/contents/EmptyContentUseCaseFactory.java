/*
 * Dagger factory for FetchStaticOfferPromoUseCase, which takes no dependencies. The create method
 * always returns the single shared factory instance, while get builds a new use case on every
 * call.
 */
package com.solvarel.content.usecases.contents;

import dagger.internal.Factory;

public final class EmptyContentUseCaseFactory
  implements Factory<FetchStaticOfferPromoUseCase>
{
  private static final EmptyContentUseCaseFactory INSTANCE = new EmptyContentUseCaseFactory();
  
  @Override
  public FetchStaticOfferPromoUseCase get()
  {
    return newInstance();
  }
  
  public FetchStaticOfferPromoUseCase newInstance()
  {
    return new FetchStaticOfferPromoUseCase();
  }
  
  public static Factory<FetchStaticOfferPromoUseCase> create()
  {
    return INSTANCE;
  }
}
