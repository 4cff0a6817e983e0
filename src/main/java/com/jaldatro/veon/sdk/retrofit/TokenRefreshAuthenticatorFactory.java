/*
 * Factory that builds a TokenRefreshAuthenticator from three providers: identity repository, token
 * repository and TokenManagementApi. Each get() goes through provide(), asks every provider again
 * and creates a new authenticator. Whether instances share state therefore depends only on what
 * the providers return.
 */
package com.jaldatro.veon.sdk.retrofit;

import javax.inject.Provider;

import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.token.TokenRepository;

import dagger.internal.Factory;

public final class TokenRefreshAuthenticatorFactory implements Factory<TokenRefreshAuthenticator> {
  private final Provider<IdentityRepository> identityStoreProvider;

  private final Provider<TokenRepository> tokenStoreProvider;

  private final Provider<TokenManagementApi> tokenApiProvider;

  public TokenRefreshAuthenticatorFactory(
      Provider<IdentityRepository> identityStoreProvider,
      Provider<TokenRepository> tokenStoreProvider,
      Provider<TokenManagementApi> tokenApiProvider) {
    // These asserts run only with JVM assertions enabled; without them a null provider is stored
    // and fails on the first get().
    assert identityStoreProvider != null;
    this.identityStoreProvider = identityStoreProvider;
    assert tokenStoreProvider != null;
    this.tokenStoreProvider = tokenStoreProvider;
    assert tokenApiProvider != null;
    this.tokenApiProvider = tokenApiProvider;
  }

  @Override
  public TokenRefreshAuthenticator get() {
    return provide();  }

  public TokenRefreshAuthenticator provide() {  
    // Arguments follow the constructor's order: identity store, token store, then the API.
    return new TokenRefreshAuthenticator(identityStoreProvider.get(), tokenStoreProvider.get(), tokenApiProvider.get());  }

  public static Factory<TokenRefreshAuthenticator> create(
      Provider<IdentityRepository> identityStoreProvider,
      Provider<TokenRepository> tokenStoreProvider,
      Provider<TokenManagementApi> tokenApiProvider) {  
    return new TokenRefreshAuthenticatorFactory(identityStoreProvider, tokenStoreProvider, tokenApiProvider);
  }
}
