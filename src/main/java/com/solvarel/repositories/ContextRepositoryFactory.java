package com.solvarel.repositories;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextRepositoryFactory implements Factory {
  private final Provider<Context> contextProvider;

  @Override
  public Object get() {
    return createRepository();
  }

  public ContextRepositoryFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Builds a new MediaContentRepositoryImpl per call. The Context is resolved from the provider
   * each time, so this factory never holds it.
   */
  public MediaContentRepositoryImpl createRepository() {
    return new MediaContentRepositoryImpl(contextProvider.get());
  }

  public static Factory<MediaContentRepositoryImpl> create(Provider<Context> contextProvider) {
    return new ContextRepositoryFactory(contextProvider);
  }
}
