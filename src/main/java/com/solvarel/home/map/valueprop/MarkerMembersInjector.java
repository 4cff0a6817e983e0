package com.solvarel.home.map.valueprop;

import com.solvarel.common.android.context.NetworkConnectionProvider;
import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

/**
 * Sets the presenter, navigator holder and connection provider on an existing
 * VeonMapValuePropNonLaunchingFragment and never constructs the fragment.
 */
public final class MarkerMembersInjector implements MembersInjector<VeonMapValuePropNonLaunchingFragment> {
  private final javax.inject.Provider<VeonMapValuePropNonLaunchingPresenter> markerProvider;

  private final javax.inject.Provider<NavigatorHolder> preferences;

  private final javax.inject.Provider<NetworkConnectionProvider> scheduler;

  public MarkerMembersInjector(javax.inject.Provider<VeonMapValuePropNonLaunchingPresenter> markerProvider, javax.inject.Provider<NavigatorHolder> preferences, javax.inject.Provider<NetworkConnectionProvider> scheduler) {
    assert markerProvider != null;
    this.markerProvider = markerProvider;
    assert preferences != null;
    this.preferences = preferences;
    assert scheduler != null;
    this.scheduler = scheduler;
  }

  public static MembersInjector<VeonMapValuePropNonLaunchingFragment> newInstance(javax.inject.Provider<VeonMapValuePropNonLaunchingPresenter> markerProvider, javax.inject.Provider<NavigatorHolder> preferences, javax.inject.Provider<NetworkConnectionProvider> scheduler) {
    return new MarkerMembersInjector(markerProvider, preferences, scheduler);
  }

  @Override
  public void injectMembers(VeonMapValuePropNonLaunchingFragment instance) {
    // This null check always runs, unlike the constructor asserts, and reports the null target
    // explicitly.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried on every injection, so injecting again may swap in new instances.
    instance.presenter = markerProvider.get();
    instance.navigatorHolder = preferences.get();
    instance.networkConnectionProvider = scheduler.get();
  }
}
