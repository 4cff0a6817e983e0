package com.solvarel.content;

import com.google.gson.e;
import com.solvarel.content.model.network.OfficialAccountsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.x;

/**
 * Dagger factory for OfficialAccountsApi. Each get() resolves both providers again and asks the
 * module for a new result; nothing is cached here.
 */
public final class OfficialAccountsApiFactory implements Factory<OfficialAccountsApi> {
  private final Provider<x> clientProvider;
  private final Provider<e> gsonProvider;

  public OfficialAccountsApiFactory(Provider<x> clientProvider, Provider<e> gsonProvider) {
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
    // A null from the module fails here with NullPointerException instead of reaching injection
    // sites.
    return Preconditions.checkNotNull(
        OfficialAccountsModule.provideOfficialAccountsApi(clientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfficialAccountsApi> create(Provider<x> clientProvider, Provider<e> gsonProvider) {
    return new OfficialAccountsApiFactory(clientProvider, gsonProvider);
  }
}
