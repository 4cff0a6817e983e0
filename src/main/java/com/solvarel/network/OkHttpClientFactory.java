package com.solvarel.network;

import dagger.internal.Factory;
import com.solvarel.common.Preconditions;

import okhttp3.u;

public final class OkHttpClientFactory implements Factory<u> {

  private final NetworkModule module;

  public OkHttpClientFactory(NetworkModule instance) {
    // The assert runs only with assertions enabled; otherwise a null module fails at get().
    assert instance != null;
    this.module = instance;
  }

  /**
   * Nothing is cached here; every get() asks the module again.
   */
  @Override
  public u get() {
    return createOkHttpClient();
  }

  public u createOkHttpClient() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<u> create(NetworkModule module) {
    return new OkHttpClientFactory(module);
  }
}
