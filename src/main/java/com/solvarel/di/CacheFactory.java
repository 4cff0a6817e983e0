package com.solvarel.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies okhttp3.OkHttpClient from the module's provideOkHttpClientWithCache, given a maximum size, a
 * maximum age and a Context.
 */
public final class CacheFactory implements Factory<okhttp3.OkHttpClient> {
  private final ClientModule module;
  
  private final Provider<Long> maxSize;
  
  private final Provider<Long> maxAge;
  
  private final Provider<Context> context;
  
  public CacheFactory(ClientModule module, Provider<Long> maxSize, Provider<Long> maxAge, Provider<Context> context) {
    assert module != null;
    this.module = module;
    assert maxSize != null;
    this.maxSize = maxSize;
    assert maxAge != null;
    this.maxAge = maxAge;
    assert context != null;
    this.context = context;
  }
  
  @Override
  public okhttp3.OkHttpClient get() {
    return provideCache();
  }
  
  public okhttp3.OkHttpClient provideCache() {
    // maxSize and maxAge are both Provider<Long> and passed by position, so swapping them compiles
    // without complaint. A null Long from either throws at longValue().
    return Preconditions.checkNotNull(this.module.provideOkHttpClientWithCache(this.maxSize.get().longValue(), this.maxAge.get().longValue(), this.context.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<okhttp3.OkHttpClient> create(ClientModule module, Provider<Long> maxSize, Provider<Long> maxAge, Provider<Context> context) {
    return new CacheFactory(module, maxSize, maxAge, context);
  }
}
