/*
 * Dagger factory chaining two steps: get() first pulls a Logger from loggerProvider, then passes
 * it to the module's provideHttpLoggingInterceptor and returns the interceptor. The provider is
 * asked anew on each call, so this class keeps no interceptor. A null from the module throws
 * NullPointerException.
 */
package com.solvarel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the HttpLoggingInterceptor by handing the module the value from
 * loggerProvider.
 */
public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final ClientModule module;
  
  private final Provider<HttpLoggingInterceptor.Logger> loggerProvider;
  
  public LoggingInterceptorFactory(ClientModule module, Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    assert module != null;
    this.module = module;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }
  
  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor();
  }
  
  /**
   * A failure inside loggerProvider stops the call before the module runs.
   */
  public HttpLoggingInterceptor provideLoggingInterceptor() {
    return Preconditions.checkNotNull(this.module.provideHttpLoggingInterceptor(this.loggerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<HttpLoggingInterceptor> create(ClientModule module, Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    return new LoggingInterceptorFactory(module, loggerProvider);
  }
}
