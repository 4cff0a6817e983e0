/*
 * Builds TokenServiceImpl objects for dependency injection from a TokenRepository provider and a
 * RefreshTokenUseCase provider. create is a static shorthand for the constructor.
 */
package com.solvarel.identity.token;

import com.solvarel.identity.usecases.RefreshTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenServiceFactory implements Factory<TokenServiceImpl> {
  private final Provider<TokenRepository> storage;

  private final Provider<RefreshTokenUseCase> refreshTokenUseCase;

  public TokenServiceFactory(Provider<TokenRepository> storage, Provider<RefreshTokenUseCase> refreshTokenUseCase) {
    assert storage != null;
    this.storage = storage;
    assert refreshTokenUseCase != null;
    this.refreshTokenUseCase = refreshTokenUseCase;
  }

  /**
   * Each call asks both providers again and returns a new TokenServiceImpl, so the providers
   * decide whether instances are shared.
   */
  public TokenServiceImpl get() {
    return new TokenServiceImpl(storage.get(), refreshTokenUseCase.get());
  }

  public static Factory<TokenServiceImpl> create(Provider<TokenRepository> storage, Provider<RefreshTokenUseCase> refreshTokenUseCase) {
    return new TokenServiceFactory(storage, refreshTokenUseCase);
  }
}
