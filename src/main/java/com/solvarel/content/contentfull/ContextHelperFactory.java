/*
 * Builds a new MarkOffersForChannelReadUseCase on every get() from a single Context provider,
 * which is resolved anew each time newInstance() runs; create is a static shortcut for the
 * constructor.
 */
package com.solvarel.content.contentfull;

import android.content.Context;

import javax.inject.Provider;

public final class ContextHelperFactory implements dagger.internal.Factory<MarkOffersForChannelReadUseCase> {
  private final Provider<Context> context;

  public ContextHelperFactory(Provider<Context> context) {
    assert context != null;
    this.context = context;
  }

  @Override
  public MarkOffersForChannelReadUseCase get() {
    return newInstance();
  }

  public MarkOffersForChannelReadUseCase newInstance() {
    return new MarkOffersForChannelReadUseCase(context.get());
  }

  public static dagger.internal.Factory<MarkOffersForChannelReadUseCase> create(
      Provider<Context> context) {
    return new ContextHelperFactory(context);
  }
}
