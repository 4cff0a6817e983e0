/*
 * Supplies the OfficialAccountsApi to Dagger. It takes an OkHttpClient and a Gson from their
 * providers and passes both to OfficialAccountsModule.provideOfficialAccountsApi. Each get()
 * fetches fresh values and calls the module again, and nothing is cached here.
 */
package com.solvarel.content;

import com.google.gson.Gson;
import com.solvarel.content.model.network.OfficialAccountsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OfficialAccountsApiFactory implements Factory<OfficialAccountsApi> {
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Gson> gsonProvider;

  public OfficialAccountsApiFactory(Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OfficialAccountsApi get() {
    return createApi();
  }

  public OfficialAccountsApi createApi() {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so callers of get() never receive null.
    return Preconditions.checkNotNull(
        OfficialAccountsModule.provideOfficialAccountsApi(clientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfficialAccountsApi> create(Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new OfficialAccountsApiFactory(clientProvider, gsonProvider);
  }
}
