/*
 * Supplies the Play services availability checker. The Context is read from its provider on every
 * get() and handed to a new checker.
 */
package com.solvarel.mgm.invite.deeplink.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GoogleApiAvailabilityChecker on every get(); scope it to share one.
 */
public final class GoogleApiAvailabilityCheckerFactory implements Factory<GoogleApiAvailabilityChecker> {
  private final Provider<Context> contextProvider;

  public GoogleApiAvailabilityCheckerFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleApiAvailabilityChecker get() {
    // Unscoped use gives one checker per get(), each built around the Context returned at that
    // call.
    return new GoogleApiAvailabilityChecker(contextProvider.get());
  }

  public static Factory<GoogleApiAvailabilityChecker> create(Provider<Context> contextProvider) {
    return new GoogleApiAvailabilityCheckerFactory(contextProvider);
  }
}
