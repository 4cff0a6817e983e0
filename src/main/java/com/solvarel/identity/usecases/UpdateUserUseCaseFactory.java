/*
 * Builds UpdateUserUseCaseImpl for dependency injection from an UpdateUserApi provider and an
 * IdentityRepository provider. Unlike the other user use case factories, it takes no
 * TokenRepository.
 */
package com.solvarel.identity.usecases;

import javax.inject.Provider;

import com.solvarel.identity.IdentityRepository;

import dagger.internal.Factory;

public final class UpdateUserUseCaseFactory implements Factory<UpdateUserUseCaseImpl> {
  private final Provider<UpdateUserApi> api;

  private final Provider<IdentityRepository> identityProvider;

  public UpdateUserUseCaseFactory(Provider<UpdateUserApi> api, Provider<IdentityRepository> identityProvider) {
    assert api != null;
    this.api = api;
    assert identityProvider != null;
    this.identityProvider = identityProvider;
  }

  /**
   * Both providers are asked on every call, and a new UpdateUserUseCaseImpl is returned each time.
   */
  public UpdateUserUseCaseImpl get() {
    return new UpdateUserUseCaseImpl(api.get(), identityProvider.get());
  }

  public static Factory<UpdateUserUseCaseImpl> create(Provider<UpdateUserApi> api, Provider<IdentityRepository> identityProvider) {
    return new UpdateUserUseCaseFactory(api, identityProvider);
  }
}
