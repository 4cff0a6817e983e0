/*
 * Dagger factory that builds a new DynamicUrlInterceptor on each get(), taking the EndpointStore
 * from its provider at that moment. create() wraps a provider into this factory.
 */
package com.jaldatro.veon.sdk.retrofit.interceptors;

import com.jaldatro.veon.sdk.onboarding.endpoints.EndpointStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DynamicUrlInterceptorFactory implements Factory<DynamicUrlInterceptor> {
  private final Provider<EndpointStore> wayfRepositoryProvider;

  public DynamicUrlInterceptorFactory(Provider<EndpointStore> wayfRepositoryProvider) {
    assert wayfRepositoryProvider != null;
    this.wayfRepositoryProvider = wayfRepositoryProvider;
  }

  @Override
  public DynamicUrlInterceptor get() {
    // Nothing is cached, so each call yields a separate interceptor instance.
    return new DynamicUrlInterceptor(wayfRepositoryProvider.get());
  }

  public static Factory<DynamicUrlInterceptor> create(
      Provider<EndpointStore> wayfRepositoryProvider) {
    return new DynamicUrlInterceptorFactory(wayfRepositoryProvider);
  }
}
