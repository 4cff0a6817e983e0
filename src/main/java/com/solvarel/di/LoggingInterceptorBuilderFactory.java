/*
 * Dagger factory whose only input is the module. Every get() calls provideLogger afresh, so each
 * call reaches the module and nothing is kept here. A null logger is rejected by checkNotNull with
 * NullPointerException.
 */
package com.solvarel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the HttpLoggingInterceptor.Logger value that LoggingInterceptorFactory consumes, taken
 * from the module's provideLogger.
 */
public final class LoggingInterceptorBuilderFactory implements Factory<HttpLoggingInterceptor.Logger> {
  private final ClientModule module;
  
  /**
   * With assertions disabled, a null module passes here and fails only at get().
   */
  public LoggingInterceptorBuilderFactory(ClientModule module) {
    assert module != null;
    this.module = module;
  }
  
  @Override
  public HttpLoggingInterceptor.Logger get() {
    return provideLoggingInterceptorBuilder();
  }
  
  public HttpLoggingInterceptor.Logger provideLoggingInterceptorBuilder() {
    return Preconditions.checkNotNull(this.module.provideLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<HttpLoggingInterceptor.Logger> create(ClientModule module) {
    return new LoggingInterceptorBuilderFactory(module);
  }
}
