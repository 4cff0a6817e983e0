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

  private final javax.inject.Provider<NavigatorHolder> preferences;

  private final javax.inject.Provider<LocationProvider> analyticsTracker;

  private final javax.inject.Provider<NetworkConnectionProvider> scheduler;

  public ValuePropMembersInjector(javax.inject.Provider<VeonMapValuePropLaunchingPresenter> valuePropPresenter, javax.inject.Provider<NavigatorHolder> preferences, javax.inject.Provider<LocationProvider> analyticsTracker, javax.inject.Provider<NetworkConnectionProvider> scheduler) {
    assert valuePropPresenter != null;
    this.valuePropPresenter = valuePropPresenter;
    assert preferences != null;
    this.preferences = preferences;
    assert analyticsTracker != null;
    this.analyticsTracker = analyticsTracker;
    assert scheduler != null;
    this.scheduler = scheduler;
  }

  public static MembersInjector<VeonMapValuePropLaunchingFragment> newInstance(javax.inject.Provider<VeonMapValuePropLaunchingPresenter> valuePropPresenter, javax.inject.Provider<NavigatorHolder> preferences, javax.inject.Provider<LocationProvider> analyticsTracker, javax.inject.Provider<NetworkConnectionProvider> scheduler) {
    return new ValuePropMembersInjector(valuePropPresenter, preferences, analyticsTracker, scheduler);
  }

  @Override
  public void injectMembers(VeonMapValuePropLaunchingFragment instance) {
    // This check always runs, unlike the constructor asserts, so a null fragment fails at once
    // with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection asks each provider again, so injecting the same fragment twice can replace
    // earlier field values with new instances.
    instance.presenter = valuePropPresenter.get();
    instance.navigatorHolder = preferences.get();
    instance.locationProvider = analyticsTracker.get();
    instance.networkConnectionProvider = scheduler.get();
  }
}
