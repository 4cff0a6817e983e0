package com.solvarel.providers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ResourceProviderImpl on every get(), over the Context the provider gives at that
 * time (ProvidersModule binds it as the ResourceProvider).
 */
public final class ResourceProviderImpl_Factory implements Factory<ResourceProviderImpl> {
  private final Provider<Context> contextProvider;

  public ResourceProviderImpl_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProviderImpl get() {
    return new ResourceProviderImpl(contextProvider.get());
  }

  public static Factory<ResourceProviderImpl> create(Provider<Context> contextProvider) {
    return new ResourceProviderImpl_Factory(contextProvider);
  }
}
