package com.solvarel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the HttpLoggingInterceptor by handing the module the value from the
 * loggingInterceptorBuilder provider.
 */
public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final ClientModule module;
  
  private final Provider<HttpLoggingInterceptor.Logger> loggingInterceptorBuilder;
  
  public LoggingInterceptorFactory(ClientModule module, Provider<HttpLoggingInterceptor.Logger> loggingInterceptorBuilder) {
    assert module != null;
    this.module = module;
    assert loggingInterceptorBuilder != null;
    this.loggingInterceptorBuilder = loggingInterceptorBuilder;
  }
  
  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor();
  }
  
  public HttpLoggingInterceptor provideLoggingInterceptor() {
    // The provider's value is fetched on every call and passed straight through. A null
    // interceptor from the module throws a NullPointerException.
    return Preconditions.checkNotNull(this.module.provideHttpLoggingInterceptor(this.loggingInterceptorBuilder.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<HttpLoggingInterceptor> create(ClientModule module, Provider<HttpLoggingInterceptor.Logger> loggingInterceptorBuilder) {
    return new LoggingInterceptorFactory(module, loggingInterceptorBuilder);
  }
}
