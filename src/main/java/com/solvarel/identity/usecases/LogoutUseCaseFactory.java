/*
 * Creates LogoutUseCaseImpl for dependency injection, combining the logout API, the
 * TokenRepository and the VeonEncryptedDatabase taken from their providers.
 */
package com.solvarel.identity.usecases;

import com.solvarel.encrypted.VeonEncryptedDatabase;
import com.solvarel.identity.token.TokenRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutUseCaseFactory implements Factory<LogoutUseCaseImpl> {
  private final Provider<LogoutApi> api;

  private final Provider<TokenRepository> storage;

  private final Provider<VeonEncryptedDatabase> database;

  /**
   * The providers are stored rather than resolved here, so nothing is obtained until get runs. The
   * asserts act only when JVM assertions are on.
   */
  public LogoutUseCaseFactory(Provider<LogoutApi> api, Provider<TokenRepository> storage, Provider<VeonEncryptedDatabase> database) {
    assert api != null;
    this.api = api;
    assert storage != null;
    this.storage = storage;
    assert database != null;
    this.database = database;
  }

  public LogoutUseCaseImpl get() {
    return new LogoutUseCaseImpl(api.get(), storage.get(), database.get());
  }

  /**
   * Same as calling the constructor, but typed as the Factory interface.
   */
  public static Factory<LogoutUseCaseImpl> create(Provider<LogoutApi> api, Provider<TokenRepository> storage, Provider<VeonEncryptedDatabase> database) {
    return new LogoutUseCaseFactory(api, storage, database);
  }
}
