/*
 * A Dagger factory that shares one instance among all callers; each get() creates a new
 * DiscoveryTracker through the no-argument constructor.
 */
package com.solvarel.onboarding.discovery;

import dagger.internal.Factory;

public final class DiscoveryTracker_Factory implements Factory<DiscoveryTracker> {
  private static final DiscoveryTracker_Factory INSTANCE = new DiscoveryTracker_Factory();

  @Override
  public DiscoveryTracker get() {
    return new DiscoveryTracker();
  }

  public static Factory<DiscoveryTracker> create() {
    return INSTANCE;
  }
}
