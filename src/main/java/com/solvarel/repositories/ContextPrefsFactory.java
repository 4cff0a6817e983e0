/*
 * Produces a ContactRepositoryImpl from a context provider and a ReactivePrefs provider, building
 * a new repository every time get() runs; create() mirrors the constructor.
 */
package com.solvarel.repositories;

import android.content.Context;

import com.solvarel.common.prefs.reactive.ReactivePrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextPrefsFactory implements Factory<ContactRepositoryImpl> {
  private final Provider<Context> context;

  private final Provider<ReactivePrefs> prefs;

  public ContextPrefsFactory(Provider<Context> context, Provider<ReactivePrefs> prefs) {
    assert context != null;
    this.context = context;
    assert prefs != null;
    this.prefs = prefs;
  }

  @Override
  public ContactRepositoryImpl get() {
    // Both providers are queried again on every call, the context before the prefs, matching the
    // constructor's parameter order.
    return new ContactRepositoryImpl(context.get(), prefs.get());
  }

  public static Factory<ContactRepositoryImpl> create(Provider<Context> context, Provider<ReactivePrefs> prefs) {
    return new ContextPrefsFactory(context, prefs);
  }
}
