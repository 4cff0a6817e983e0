/*
 * Turns a Retrofit instance into a DeleteUserApi by calling
 * IdentityProvidesModule.provideDeleteUserApi. The module is held directly, so every call goes to
 * the same module object, while Retrofit is requested afresh from its provider each time.
 */
package com.solvarel.identity.api;

import com.solvarel.identity.usecases.DeleteUserApi;

import dagger.internal.Factory;
import com.solvarel.common.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DeleteUserApiFactory implements Factory<DeleteUserApi> {
  private final IdentityProvidesModule apiModule;
  private final Provider<Retrofit> retrofitProvider;

  @Override
  public DeleteUserApi get() {
    return newInstance();
  }

  public DeleteUserApiFactory(
      IdentityProvidesModule apiModule,
      Provider<Retrofit> retrofitProvider) {
    assert apiModule != null;
    this.apiModule = apiModule;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public DeleteUserApi newInstance() {
    // The module's result passes through Preconditions.checkNotNull, carrying the message for a
    // non-@Nullable @Provides method, before it is returned.
    return Preconditions.checkNotNull(
        apiModule.provideDeleteUserApi(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeleteUserApi> create(
      IdentityProvidesModule apiModule,
      Provider<Retrofit> retrofitProvider) {
    return new DeleteUserApiFactory(apiModule, retrofitProvider);
  }
}
