/*
 * Assembles DeleteUserUseCaseImpl from three providers: the delete-user API, the
 * IdentityRepository and the TokenRepository. They are held as providers and read only when get is
 * called.
 */
package com.solvarel.identity.usecases;

import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.token.TokenRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteUserUseCaseFactory implements Factory<DeleteUserUseCaseImpl> {
  private final Provider<DeleteUserApi> api;

  private final Provider<IdentityRepository> identityProvider;

  private final Provider<TokenRepository> storage;

  public DeleteUserUseCaseFactory(Provider<DeleteUserApi> api, Provider<IdentityRepository> identityProvider, Provider<TokenRepository> storage) {
    assert api != null;
    this.api = api;
    assert identityProvider != null;
    this.identityProvider = identityProvider;
    assert storage != null;
    this.storage = storage;
  }

  /**
   * Passes the api, the identity repository and the token storage in that order, matching the
   * constructor's arguments. Every call yields a new DeleteUserUseCaseImpl.
   */
  public DeleteUserUseCaseImpl get() {
    return new DeleteUserUseCaseImpl(api.get(), identityProvider.get(), storage.get());
  }

  public static Factory<DeleteUserUseCaseImpl> create(Provider<DeleteUserApi> api, Provider<IdentityRepository> identityProvider, Provider<TokenRepository> storage) {
    return new DeleteUserUseCaseFactory(api, identityProvider, storage);
  }
}
