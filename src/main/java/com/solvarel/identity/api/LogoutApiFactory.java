/*
 * Produces a LogoutApi by handing the Retrofit from its provider to
 * IdentityProvidesModule.provideLogoutApi on every call; the same stored module object serves all
 * calls.
 */
package com.solvarel.identity.api;

import com.solvarel.identity.usecases.LogoutApi;

import dagger.internal.Factory;
import com.solvarel.common.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LogoutApiFactory implements Factory<LogoutApi> {
  private final IdentityProvidesModule apiModule;
  private final Provider<Retrofit> retrofitProvider;

  @Override
  public LogoutApi get() {
    return newInstance();
  }

  public LogoutApiFactory(
      IdentityProvidesModule apiModule,
      Provider<Retrofit> retrofitProvider) {
    assert apiModule != null;
    this.apiModule = apiModule;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public LogoutApi newInstance() {
    // The API is not cached: each call asks the module again and passes the result through
    // Preconditions.checkNotNull with the @Provides message.
    return Preconditions.checkNotNull(
        apiModule.provideLogoutApi(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogoutApi> create(
      IdentityProvidesModule apiModule,
      Provider<Retrofit> retrofitProvider) {
    return new LogoutApiFactory(apiModule, retrofitProvider);
  }
}
