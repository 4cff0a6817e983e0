/*
 * Supplies the OkHttpClient returned by NetworkModule.provideOkHttpClient, calling that method
 * afresh on every get(), so whether one client is shared depends on the module.
 */
package com.solvarel.network;

import dagger.internal.Factory;
import com.solvarel.common.Preconditions;

import com.solvarel.network.di.NetworkModule;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {

  private final NetworkModule module;

  public OkHttpClientFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return createOkHttpClient();
  }

  public OkHttpClient createOkHttpClient() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module) {
    return new OkHttpClientFactory(module);
  }
}
