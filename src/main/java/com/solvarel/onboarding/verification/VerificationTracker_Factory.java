/*
 * Dagger factory for VerificationTracker: create() always hands back one shared factory, whose
 * get() builds a new tracker every call.
 */
package com.solvarel.onboarding.verification;

import dagger.internal.Factory;

public final class VerificationTracker_Factory implements Factory<VerificationTracker> {
  private static final VerificationTracker_Factory INSTANCE = new VerificationTracker_Factory();

  @Override
  public VerificationTracker get() {
    return new VerificationTracker();
  }

  public static Factory<VerificationTracker> create() {
    return INSTANCE;
  }
}
