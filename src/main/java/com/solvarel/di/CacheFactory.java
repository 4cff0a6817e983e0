package com.solvarel.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies okhttp3.OkHttpClient from the module's provideOkHttpClientWithCache, given the connect and
 * read timeouts in seconds and a Context.
 */
public final class CacheFactory implements Factory<okhttp3.OkHttpClient> {
  private final ClientModule module;
  
  private final Provider<Long> connectTimeoutInSeconds;
  
  private final Provider<Long> readTimeoutInSeconds;
  
  private final Provider<Context> context;
  
  public CacheFactory(ClientModule module, Provider<Long> connectTimeoutInSeconds, Provider<Long> readTimeoutInSeconds, Provider<Context> context) {
    assert module != null;
    this.module = module;
    assert connectTimeoutInSeconds != null;
    this.connectTimeoutInSeconds = connectTimeoutInSeconds;
    assert readTimeoutInSeconds != null;
    this.readTimeoutInSeconds = readTimeoutInSeconds;
    assert context != null;
    this.context = context;
  }
  
  @Override
  public okhttp3.OkHttpClient get() {
    return provideCache();
  }
  
  public okhttp3.OkHttpClient provideCache() {
    // connectTimeoutInSeconds and readTimeoutInSeconds are both Provider<Long> and passed by
    // position, so swapping them compiles without complaint. A null Long from either throws at
    // longValue().
    return Preconditions.checkNotNull(this.module.provideOkHttpClientWithCache(this.connectTimeoutInSeconds.get().longValue(), this.readTimeoutInSeconds.get().longValue(), this.context.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<okhttp3.OkHttpClient> create(ClientModule module, Provider<Long> connectTimeoutInSeconds, Provider<Long> readTimeoutInSeconds, Provider<Context> context) {
    return new CacheFactory(module, connectTimeoutInSeconds, readTimeoutInSeconds, context);
  }
}
