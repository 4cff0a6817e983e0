/*
 * Produces SelectOptionRouterImpl objects: the constructor gets a NavigatorHolder and an Android
 * Context from their providers, and membersInjector then completes any field injection on the new
 * router before it is returned. Each get() builds and injects a fresh router.
 */
package com.solvarel.payment.option.select;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SelectOptionMembersFactory
  implements Factory<SelectOptionRouterImpl>
{
  private final MembersInjector<SelectOptionRouterImpl> membersInjector;
  private final Provider<NavigatorHolder> navigatorHolderProvider;
  /**
   * Which Context arrives here is decided by the provider binding; the factory passes along
   * whatever it returns without checking it.
   */
  private final Provider<Context> contextProvider;
  
  @Override
  public SelectOptionRouterImpl get()
  {
    return createInstance();
  }
  
  public SelectOptionMembersFactory(MembersInjector<SelectOptionRouterImpl> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider)
  {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }
  
  public SelectOptionRouterImpl createInstance()
  {
    // Construction happens before field injection, so fields the injector sets are not yet
    // available inside the router's constructor.
    return MembersInjectors.injectMembers(membersInjector, new SelectOptionRouterImpl(navigatorHolderProvider.get(), contextProvider.get()));
  }
  
  public static Factory<SelectOptionRouterImpl> create(MembersInjector<SelectOptionRouterImpl> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider)
  {
    return new SelectOptionMembersFactory(membersInjector, navigatorHolderProvider, contextProvider);
  }
}
