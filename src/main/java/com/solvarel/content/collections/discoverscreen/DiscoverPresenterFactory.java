/*
 * Builds a DiscoverPresenter from a NavigatorHolder and an Android Context taken from the stored
 * providers, then runs the stored MembersInjector on it and returns that same object. get and
 * provide share one path, and each call creates a new presenter.
 */
package com.solvarel.content.collections.discoverscreen;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DiscoverPresenterFactory implements Factory<DiscoverPresenter> {
  private final MembersInjector<DiscoverPresenter> membersInjector;
  private final Provider<NavigatorHolder> analyticsProvider;
  private final Provider<Context> contextProvider;

  public DiscoverPresenterFactory(MembersInjector<DiscoverPresenter> membersInjector,
      Provider<NavigatorHolder> analyticsProvider, Provider<Context> contextProvider) {
    // Checked only with assertions enabled; otherwise a null provider fails when provide calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DiscoverPresenter get() {
    return provide();
  }

  public static Factory<DiscoverPresenter> create(MembersInjector<DiscoverPresenter> membersInjector,
      Provider<NavigatorHolder> analyticsProvider, Provider<Context> contextProvider) {
    return new DiscoverPresenterFactory(membersInjector, analyticsProvider, contextProvider);
  }

  public DiscoverPresenter provide() {
    // Constructor arguments are read NavigatorHolder first, then Context; member injection follows
    // construction.
    return MembersInjectors.injectMembers(membersInjector, new DiscoverPresenter(analyticsProvider.get(), contextProvider.get()));
  }
}
