/*
 * Obtains a RefreshTokenApi from IdentityProvidesModule.provideRefreshTokenApi, feeding it the
 * Retrofit that the provider returns at call time. The module reference is fixed at construction
 * and reused for every call.
 */
package com.solvarel.identity.api;

import com.solvarel.identity.usecases.RefreshTokenApi;

import dagger.internal.Factory;
import com.solvarel.common.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RefreshTokenApiFactory implements Factory<RefreshTokenApi> {
  private final IdentityProvidesModule apiModule;
  private final Provider<Retrofit> retrofitProvider;

  @Override
  public RefreshTokenApi get() {
    return newInstance();
  }

  public RefreshTokenApiFactory(
      IdentityProvidesModule apiModule,
      Provider<Retrofit> retrofitProvider) {
    assert apiModule != null;
    this.apiModule = apiModule;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public RefreshTokenApi newInstance() {
    // Retrofit is fetched first and the module is then called; the result goes through
    // Preconditions.checkNotNull with the @Provides message.
    return Preconditions.checkNotNull(
        apiModule.provideRefreshTokenApi(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RefreshTokenApi> create(
      IdentityProvidesModule apiModule,
      Provider<Retrofit> retrofitProvider) {
    return new RefreshTokenApiFactory(apiModule, retrofitProvider);
  }
}
