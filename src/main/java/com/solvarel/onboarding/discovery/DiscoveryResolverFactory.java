/*
 * Serves DiscoveryStateRepository objects through one shared factory: create() hands out the
 * static INSTANCE, and get() delegates to createResolver(), so repeated get() calls never reuse a
 * repository.
 */
package com.solvarel.onboarding.discovery;

import dagger.internal.Factory;

public final class DiscoveryResolverFactory
  implements Factory
{
  private static final DiscoveryResolverFactory INSTANCE = new DiscoveryResolverFactory();
  
  @Override
  public Object get()
  {
    return createResolver();
  }
  
  /**
   * Returns a new DiscoveryStateRepository on each call.
   */
  public DiscoveryStateRepository createResolver()
  {
    return new DiscoveryStateRepository();
  }
  
  public static Factory<DiscoveryStateRepository> create()
  {
    return INSTANCE;
  }
}
