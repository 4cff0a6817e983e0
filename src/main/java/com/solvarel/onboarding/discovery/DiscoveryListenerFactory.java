/*
 * Produces DiscoveryRouter.DiscoveryRouterImpl objects in two steps. It first constructs the
 * router with a NavigatorHolder taken from its provider, then runs the stored MembersInjector over
 * the new object before returning it.
 */
package com.solvarel.onboarding.discovery;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DiscoveryListenerFactory
  implements Factory
{
  private final MembersInjector<DiscoveryRouter.DiscoveryRouterImpl> membersInjector;
  private final Provider<NavigatorHolder> navigatorHolderProvider;
  
  @Override
  public Object get()
  {
    return createListener();
  }
  
  public DiscoveryListenerFactory(MembersInjector<DiscoveryRouter.DiscoveryRouterImpl> injector, Provider<NavigatorHolder> navigatorHolderProvider)
  {
    assert (injector != null);
    membersInjector = injector;
    assert (navigatorHolderProvider != null);
    this.navigatorHolderProvider = navigatorHolderProvider;
  }
  
  public DiscoveryRouter.DiscoveryRouterImpl createListener()
  {
    // Constructor injection happens first and member injection second, so fields set by the
    // injector are not yet available inside the DiscoveryRouterImpl constructor.
    // MembersInjectors.injectMembers returns the same instance it was given.
    return MembersInjectors.injectMembers(membersInjector, new DiscoveryRouter.DiscoveryRouterImpl(navigatorHolderProvider.get()));
  }
  
  public static Factory<DiscoveryRouter.DiscoveryRouterImpl> create(MembersInjector<DiscoveryRouter.DiscoveryRouterImpl> injector, Provider<NavigatorHolder> navigatorHolderProvider)
  {
    return new DiscoveryListenerFactory(injector, navigatorHolderProvider);
  }
}
