/*
 * Fills the presenter, navigatorHolder and analytics fields of a MyProfileFragment from three
 * Providers supplied at construction. create() and the constructor only store the providers, and
 * nothing is fetched until injectMembers runs. Each injection pulls new values from the providers,
 * so provider scoping decides whether fragments share instances.
 */
package com.solvarel.myprofile;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProfileFragmentMembersInjector implements MembersInjector<MyProfileFragment> {
  private final Provider<MyProfilePresenter> presenterProvider;
  private final Provider<NavigatorHolder> navigatorHolderProvider;
  private final Provider<MyProfileAnalytics> analyticsProvider;

  public MyProfileFragmentMembersInjector(
      Provider<MyProfilePresenter> presenterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<MyProfileAnalytics> analyticsProvider) {
    // These null checks are assert statements, so they only take effect when the JVM runs with
    // assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<MyProfileFragment> create(
      Provider<MyProfilePresenter> presenterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<MyProfileAnalytics> analyticsProvider) {
    return new MyProfileFragmentMembersInjector(
        presenterProvider, navigatorHolderProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(MyProfileFragment instance) {
    // A null fragment fails at once with an explicit message, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.navigatorHolder = navigatorHolderProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
