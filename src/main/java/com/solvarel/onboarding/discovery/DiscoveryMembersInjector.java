/*
 * Fills the presenter and navigatorHolder fields of a DiscoveryFragment from two providers. The
 * Object overload casts and delegates to the typed overload, so passing anything other than a
 * DiscoveryFragment throws ClassCastException.
 */
package com.solvarel.onboarding.discovery;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryMembersInjector
  implements MembersInjector
{
  private final Provider<DiscoveryPresenter> presenterProvider;
  private final Provider<NavigatorHolder> navigatorProvider;
  
  @Override
  public void injectMembers(Object instance)
  {
    injectMembers((DiscoveryFragment)instance);
  }
  
  public DiscoveryMembersInjector(Provider<DiscoveryPresenter> discoveryPresenterProvider, Provider<NavigatorHolder> navigatorHolderProvider)
  {
    assert (discoveryPresenterProvider != null);
    presenterProvider = discoveryPresenterProvider;
    assert (navigatorHolderProvider != null);
    navigatorProvider = navigatorHolderProvider;
  }
  
  public void injectMembers(DiscoveryFragment fragment)
  {
    // A null fragment is rejected with a NullPointerException before any provider is touched, so
    // no dependency is fetched for it.
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned before the navigator holder. Each injectMembers call reads both
    // providers again and overwrites both fields.
    fragment.presenter = presenterProvider.get();
    fragment.navigatorHolder = navigatorProvider.get();
  }
  
  public static MembersInjector<DiscoveryFragment> create(Provider<DiscoveryPresenter> discoveryPresenterProvider, Provider<NavigatorHolder> navigatorHolderProvider)
  {
    return new DiscoveryMembersInjector(discoveryPresenterProvider, navigatorHolderProvider);
  }
}
