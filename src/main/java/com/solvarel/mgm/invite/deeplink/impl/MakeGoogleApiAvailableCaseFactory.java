package com.solvarel.mgm.invite.deeplink.impl;

import dagger.internal.Factory;

/**
 * Builds a new MakeGoogleApiAvailableImpl on every get(); scope it to share one.
 */
public final class MakeGoogleApiAvailableCaseFactory implements Factory<MakeGoogleApiAvailableCase> {
  private static final MakeGoogleApiAvailableCaseFactory INSTANCE = new MakeGoogleApiAvailableCaseFactory();

  @Override
  public MakeGoogleApiAvailableCase get() {
    return new MakeGoogleApiAvailableImpl();
  }

  public static Factory<MakeGoogleApiAvailableCase> create() {
    return INSTANCE;
  }
}
