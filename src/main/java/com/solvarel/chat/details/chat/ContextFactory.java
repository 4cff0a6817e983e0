/*
 * Supplies a new DateSectionsGeneratorImpl on every get(), built from the current value of the
 * context provider; nothing is cached between calls.
 */
package com.solvarel.chat.details.chat;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextFactory implements Factory<DateSectionsGeneratorImpl> {
  private final Provider<Context> context;

  public ContextFactory(Provider<Context> context) {
    assert context != null;
    this.context = context;
  }

  @Override
  public DateSectionsGeneratorImpl get() {
    return newInstance();
  }

  public DateSectionsGeneratorImpl newInstance() {
    // The context provider is read on every call, not once at construction.
    return new DateSectionsGeneratorImpl(context.get());
  }

  public static Factory<DateSectionsGeneratorImpl> create(Provider<Context> context) {
    return new ContextFactory(context);
  }
}
