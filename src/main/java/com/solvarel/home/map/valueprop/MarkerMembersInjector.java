/*
 * Fills the presenter, navigator holder and network connection fields of an already created
 * non-launching ValueProp fragment. Each field is set from its own provider at the moment
 * injectMembers runs, and the direct assignments require those fields to be reachable from this
 * package.
 */
package com.solvarel.home.map.valueprop;

import com.solvarel.common.android.context.NetworkConnectionProvider;
import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

public final class MarkerMembersInjector implements MembersInjector<VeonMapValuePropNonLaunchingFragment> {
  private final javax.inject.Provider<VeonMapValuePropNonLaunchingPresenter> presenterProvider;

  private final javax.inject.Provider<NavigatorHolder> navigatorHolder;

  private final javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider;

  public MarkerMembersInjector(javax.inject.Provider<VeonMapValuePropNonLaunchingPresenter> presenterProvider, javax.inject.Provider<NavigatorHolder> navigatorHolder, javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorHolder != null;
    this.navigatorHolder = navigatorHolder;
    assert networkConnectionProvider != null;
    this.networkConnectionProvider = networkConnectionProvider;
  }

  public static MembersInjector<VeonMapValuePropNonLaunchingFragment> newInstance(javax.inject.Provider<VeonMapValuePropNonLaunchingPresenter> presenterProvider, javax.inject.Provider<NavigatorHolder> navigatorHolder, javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider) {
    return new MarkerMembersInjector(presenterProvider, navigatorHolder, networkConnectionProvider);
  }

  @Override
  public void injectMembers(VeonMapValuePropNonLaunchingFragment instance) {
    // A null fragment is rejected up front with a NullPointerException before any provider is
    // touched, so no dependency is created for a call that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order with no rollback: if a later provider throws, the earlier
    // fields stay set.
    instance.presenter = presenterProvider.get();
    instance.navigatorHolder = navigatorHolder.get();
    instance.networkConnectionProvider = networkConnectionProvider.get();
  }
}
