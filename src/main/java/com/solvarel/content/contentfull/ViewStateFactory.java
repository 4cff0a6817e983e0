/*
 * Produces a new SaveChannelUseCase on each get(), built only from the current value of its
 * Context provider; create wraps that provider in a fresh factory.
 */
package com.solvarel.content.contentfull;

import android.content.Context;

import javax.inject.Provider;

public final class ViewStateFactory implements dagger.internal.Factory<SaveChannelUseCase> {
  private final Provider<Context> context;

  public ViewStateFactory(Provider<Context> context) {
    assert context != null;
    this.context = context;
  }

  @Override
  public SaveChannelUseCase get() {
    return newInstance();
  }

  public SaveChannelUseCase newInstance() {
    return new SaveChannelUseCase(context.get());
  }

  public static dagger.internal.Factory<SaveChannelUseCase> create(Provider<Context> context) {
    return new ViewStateFactory(context);
  }
}
