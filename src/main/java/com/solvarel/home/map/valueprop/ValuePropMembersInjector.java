/*
 * Sets four fields on the launching fragment, namely presenter, navigator holder, location
 * provider and network connection provider, from providers captured at construction. Compared with
 * the non-launching fragment's injector it adds the location provider field, and the rest follow
 * the same pattern of direct field assignment.
 */
package com.solvarel.home.map.valueprop;

import com.solvarel.common.android.context.NetworkConnectionProvider;
import com.solvarel.navigation.NavigatorHolder;
import com.solvarel.providers.LocationProvider;

import dagger.MembersInjector;

/**
 * Fills the fields of an already constructed VeonMapValuePropLaunchingFragment and never creates the
 * fragment itself.
 */
public final class ValuePropMembersInjector implements MembersInjector<VeonMapValuePropLaunchingFragment> {
  private final javax.inject.Provider<VeonMapValuePropLaunchingPresenter> valuePropPresenter;

  private final javax.inject.Provider<NavigatorHolder> navigatorHolder;

  private final javax.inject.Provider<LocationProvider> locationProvider;

  private final javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider;

  public ValuePropMembersInjector(javax.inject.Provider<VeonMapValuePropLaunchingPresenter> valuePropPresenter, javax.inject.Provider<NavigatorHolder> navigatorHolder, javax.inject.Provider<LocationProvider> locationProvider, javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider) {
    assert valuePropPresenter != null;
    this.valuePropPresenter = valuePropPresenter;
    assert navigatorHolder != null;
    this.navigatorHolder = navigatorHolder;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert networkConnectionProvider != null;
    this.networkConnectionProvider = networkConnectionProvider;
  }

  /**
   * Static entry point equivalent to the constructor, returning the instance typed as its
   * MembersInjector interface.
   */
  public static MembersInjector<VeonMapValuePropLaunchingFragment> newInstance(javax.inject.Provider<VeonMapValuePropLaunchingPresenter> valuePropPresenter, javax.inject.Provider<NavigatorHolder> navigatorHolder, javax.inject.Provider<LocationProvider> locationProvider, javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider) {
    return new ValuePropMembersInjector(valuePropPresenter, navigatorHolder, locationProvider, networkConnectionProvider);
  }

  @Override
  public void injectMembers(VeonMapValuePropLaunchingFragment instance) {
    // A null target fails fast with a NullPointerException carrying a fixed message, and no
    // provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is called once per injectMembers call, so injecting two fragments requests two
    // presenters; whether they are distinct objects depends on the provider bound here.
    instance.presenter = valuePropPresenter.get();
    instance.navigatorHolder = navigatorHolder.get();
    instance.locationProvider = locationProvider.get();
    instance.networkConnectionProvider = networkConnectionProvider.get();
  }
}
