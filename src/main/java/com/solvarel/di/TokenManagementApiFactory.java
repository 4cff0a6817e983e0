/*
 * Dagger factory that builds a TokenManagementApi by gathering eight inputs from providers and
 * handing them to the module's provideTokenManagementApi. The inputs are two timeouts, the
 * interceptor from dynamicUrlInterceptor, a logging interceptor, the base HttpUrl, a
 * Converter.Factory, and both an RxJava 2 and an RxJava 1 Retrofit call adapter factory. Every
 * get() resolves all eight providers again and calls the module anew; this class caches nothing.
 */
package com.solvarel.di;

import com.jaldatro.veon.sdk.retrofit.TokenManagementApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class TokenManagementApiFactory implements Factory<TokenManagementApi> {
  private final ApiModule module;
  
  private final Provider<Long> connectTimeout;
  
  private final Provider<Long> readTimeout;
  
  private final Provider<okhttp3.Interceptor> dynamicUrlInterceptor;
  
  private final Provider<HttpLoggingInterceptor> loggingInterceptor;
  
  private final Provider<okhttp3.HttpUrl> baseUrl;
  
  private final Provider<Converter.Factory> converterFactory;
  
  private final Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactory;
  
  private final Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactory;
  
  /**
   * Each assert guards one provider, but only when assertions are enabled. The parameter order
   * here must match create() and the module call, since connectTimeout and readTimeout share the
   * type Provider<Long> and swapping them would still compile.
   */
  public TokenManagementApiFactory(ApiModule module, Provider<Long> connectTimeout, Provider<Long> readTimeout, Provider<okhttp3.Interceptor> dynamicUrlInterceptor, Provider<HttpLoggingInterceptor> loggingInterceptor, Provider<okhttp3.HttpUrl> baseUrl, Provider<Converter.Factory> converterFactory, Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactory, Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactory) {
    assert module != null;
    this.module = module;
    assert connectTimeout != null;
    this.connectTimeout = connectTimeout;
    assert readTimeout != null;
    this.readTimeout = readTimeout;
    assert dynamicUrlInterceptor != null;
    this.dynamicUrlInterceptor = dynamicUrlInterceptor;
    assert loggingInterceptor != null;
    this.loggingInterceptor = loggingInterceptor;
    assert baseUrl != null;
    this.baseUrl = baseUrl;
    assert converterFactory != null;
    this.converterFactory = converterFactory;
    assert rxJava2CallAdapterFactory != null;
    this.rxJava2CallAdapterFactory = rxJava2CallAdapterFactory;
    assert rxJavaCallAdapterFactory != null;
    this.rxJavaCallAdapterFactory = rxJavaCallAdapterFactory;
  }
  
  @Override
  public TokenManagementApi get() {
    return provideTokenManagementApi();
  }
  
  /**
   * Java evaluates the arguments left to right, so the providers are asked in field order, and an
   * exception in one skips the rest and the module. Both Long values are unboxed with longValue(),
   * so a null from either timeout provider throws NullPointerException before the module runs. A
   * null result from the module throws it too.
   */
  public TokenManagementApi provideTokenManagementApi() {
    return Preconditions.checkNotNull(this.module.provideTokenManagementApi(this.connectTimeout.get().longValue(), this.readTimeout.get().longValue(), this.dynamicUrlInterceptor.get(), this.loggingInterceptor.get(), this.baseUrl.get(), this.converterFactory.get(), this.rxJava2CallAdapterFactory.get(), this.rxJavaCallAdapterFactory.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<TokenManagementApi> create(ApiModule module, Provider<Long> connectTimeout, Provider<Long> readTimeout, Provider<okhttp3.Interceptor> dynamicUrlInterceptor, Provider<HttpLoggingInterceptor> loggingInterceptor, Provider<okhttp3.HttpUrl> baseUrl, Provider<Converter.Factory> converterFactory, Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactory, Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactory) {
    return new TokenManagementApiFactory(module, connectTimeout, readTimeout, dynamicUrlInterceptor, loggingInterceptor, baseUrl, converterFactory, rxJava2CallAdapterFactory, rxJavaCallAdapterFactory);
  }
}
