/*
 * Dagger factory for TryFindRedeemModelUseCase, which takes no dependencies. The create method
 * always hands out the one shared factory instance, while get builds a new use case on every call.
 */
package com.solvarel.content.usecases.contents;

import dagger.internal.Factory;

public final class EmptyContentSyncFactory
  implements Factory<TryFindRedeemModelUseCase>
{
  private static final EmptyContentSyncFactory INSTANCE = new EmptyContentSyncFactory();
  
  @Override
  public TryFindRedeemModelUseCase get()
  {
    return newInstance();
  }
  
  public TryFindRedeemModelUseCase newInstance()
  {
    return new TryFindRedeemModelUseCase();
  }
  
  public static Factory<TryFindRedeemModelUseCase> create()
  {
    return INSTANCE;
  }
}
