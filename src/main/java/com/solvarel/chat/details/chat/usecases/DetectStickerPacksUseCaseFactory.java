/*
 * Builds a DetectStickerPacksUseCase from an IdentityRepository provider. The constructor or
 * create() stores the provider, and each get() goes through newInstance() to build a new use case.
 */
package com.solvarel.chat.details.chat.usecases;

import com.solvarel.identity.IdentityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetectStickerPacksUseCaseFactory
  implements Factory<DetectStickerPacksUseCase>
{
  private final Provider<IdentityRepository> identityProvider;

  public DetectStickerPacksUseCaseFactory(Provider<IdentityRepository> identityProvider)
  {
    assert ((identityProvider != null));
    this.identityProvider = identityProvider;
  }

  public static Factory<DetectStickerPacksUseCase> create(Provider<IdentityRepository> identityProvider)
  {
    return new DetectStickerPacksUseCaseFactory(identityProvider);
  }

  @Override
  public DetectStickerPacksUseCase get()
  {
    return newInstance();
  }

  public DetectStickerPacksUseCase newInstance()
  {
    // The repository is resolved again for every new instance.
    return new DetectStickerPacksUseCase(this.identityProvider.get());
  }
}
