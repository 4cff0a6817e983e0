/*
 * Dagger factory for the network interceptor: get() asks NetworkModule each time, and create()
 * wraps a module in a new factory.
 */
package com.solvarel.network.interceptor;

import com.solvarel.common.Preconditions;
import com.solvarel.network.di.NetworkModule;

import dagger.internal.Factory;

import okhttp3.Interceptor;

/**
 * Dagger factory for the interceptor of {@link NetworkModule}; every get() asks the module again.
 */
public final class NetworkInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkInterceptorFactory(NetworkModule module) {
    // assert runs only when assertions are enabled, so a null module can pass here and fail later
    // in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return Preconditions.checkNotNull(
        module.provideNetworkInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(NetworkModule module) {
    return new NetworkInterceptorFactory(module);
  }
}
