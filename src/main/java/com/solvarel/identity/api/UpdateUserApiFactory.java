/*
 * Creates an UpdateUserApi by passing the provider's Retrofit to
 * IdentityProvidesModule.provideUpdateUserApi each time get() runs, always through the one module
 * object stored here.
 */
package com.solvarel.identity.api;

import com.solvarel.identity.usecases.UpdateUserApi;

import dagger.internal.Factory;
import com.solvarel.common.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UpdateUserApiFactory implements Factory<UpdateUserApi> {
  private final IdentityProvidesModule apiModule;
  private final Provider<Retrofit> retrofitProvider;

  @Override
  public UpdateUserApi get() {
    return newInstance();
  }

  public UpdateUserApiFactory(
      IdentityProvidesModule apiModule,
      Provider<Retrofit> retrofitProvider) {
    assert apiModule != null;
    this.apiModule = apiModule;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public UpdateUserApi newInstance() {
    // Nothing is remembered between calls; every result comes straight from the module and passes
    // through Preconditions.checkNotNull with the @Provides message.
    return Preconditions.checkNotNull(
        apiModule.provideUpdateUserApi(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateUserApi> create(
      IdentityProvidesModule apiModule,
      Provider<Retrofit> retrofitProvider) {
    return new UpdateUserApiFactory(apiModule, retrofitProvider);
  }
}
