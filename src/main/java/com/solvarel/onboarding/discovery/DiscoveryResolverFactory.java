package com.solvarel.onboarding.discovery;

import dagger.internal.Factory;

public final class DiscoveryResolverFactory
  implements Factory
{
  /**
   * The factory holds no state, so every caller shares this instance.
   */
  private static final DiscoveryResolverFactory INSTANCE = new DiscoveryResolverFactory();
  
  @Override
  public Object get()
  {
    return createResolver();
  }
  
  /**
   * Returns a new DiscoveryResolver on each call.
   */
  public DiscoveryResolver createResolver()
  {
    return new DiscoveryResolver();
  }
  
  public static Factory<DiscoveryResolver> create()
  {
    return INSTANCE;
  }
}
