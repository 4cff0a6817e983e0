/*
 * Creates a SearchNavigator from an injected Context provider; get delegates to provide, which
 * asks the provider for the Context and builds a new navigator on every call.
 */
package com.solvarel.chat.details.search;

import android.content.Context;

import javax.inject.Provider;

public final class SearchContextFactory implements dagger.internal.Factory {
  private final Provider<Context> context;

  @Override
  public Object get() {
    return provide();
  }

  public SearchContextFactory(Provider<Context> context) {
    assert context != null;
    this.context = context;
  }

  public SearchNavigator provide() {
    return new SearchNavigator(context.get());
  }

  public static dagger.internal.Factory<SearchNavigator> create(
      Provider<Context> context) {
    return new SearchContextFactory(context);
  }
}
