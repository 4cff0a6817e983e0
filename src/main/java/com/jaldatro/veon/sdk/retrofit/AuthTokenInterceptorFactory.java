package com.jaldatro.veon.sdk.retrofit;

import javax.inject.Provider;

import com.solvarel.identity.token.TokenRepository;

import dagger.internal.Factory;

/**
 * Factory whose get() builds a new AuthTokenInterceptor around the TokenRepository its provider
 * returns; create() wraps such a provider.
 */
public final class AuthTokenInterceptorFactory implements Factory<AuthTokenInterceptor> {
  private final Provider<TokenRepository> tokenStoreProvider;

  public AuthTokenInterceptorFactory(Provider<TokenRepository> tokenStoreProvider) {
    // Checked only when JVM assertions are enabled.
    assert tokenStoreProvider != null;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public AuthTokenInterceptor get() {
    return provide();  }

  public AuthTokenInterceptor provide() {  
    return new AuthTokenInterceptor(tokenStoreProvider.get());  }

  public static Factory<AuthTokenInterceptor> create(Provider<TokenRepository> tokenStoreProvider) {  
    return new AuthTokenInterceptorFactory(tokenStoreProvider);
  }
}
