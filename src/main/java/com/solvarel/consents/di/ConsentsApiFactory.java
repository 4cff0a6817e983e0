/*
 * Provides the ConsentsApi on each get() by handing the Retrofit instance from its provider to
 * ConsentsModule.provideConsentsApi.
 */
package com.solvarel.consents.di;

import com.solvarel.consents.network.ConsentsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ConsentsApiFactory implements Factory
{
  private final Provider<Retrofit> retrofit;

  public ConsentsApiFactory(Provider<Retrofit> retrofit)
  {
    assert (retrofit != null);
    this.retrofit = retrofit;
  }

  @Override
  public Object get()
  {
    return provideConsentsApi();
  }

  public ConsentsApi provideConsentsApi()
  {
    // If the module method returns null, this throws a NullPointerException with the given
    // message, so callers never receive a null API.
    return Preconditions.checkNotNull(ConsentsModule.provideConsentsApi(this.retrofit.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConsentsApi> create(Provider<Retrofit> paramProvider)
  {
    return new ConsentsApiFactory(paramProvider);
  }
}
