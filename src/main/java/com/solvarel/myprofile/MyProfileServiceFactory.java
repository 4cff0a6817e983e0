/*
 * Produces a MyProfileRouter in two steps: it constructs the router with a NavigatorHolder and an
 * Android Context from their providers, then runs the supplied MembersInjector over it to fill
 * injected fields. Each get() builds a new router. The providers are read only at that point, not
 * when the factory is created.
 */
package com.solvarel.myprofile;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import dagger.internal.Factory;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyProfileServiceFactory implements Factory<MyProfileRouter> {
  private final MembersInjector<MyProfileRouter> membersInjector;
  /**
   * navigatorHolderProvider supplies the NavigatorHolder passed as the router's first constructor
   * argument.
   */
  private final Provider<NavigatorHolder> navigatorHolderProvider;
  /**
   * Supplies the Android Context passed as the router's second constructor argument.
   */
  private final Provider<Context> contextProvider;

  public MyProfileServiceFactory(
      MembersInjector<MyProfileRouter> membersInjector,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MyProfileRouter get() {
    // Injected fields are set only after the constructor returns, so the router's constructor
    // cannot rely on them.
    return MembersInjectors.injectMembers(
        membersInjector, new MyProfileRouter(navigatorHolderProvider.get(), contextProvider.get()));
  }

  public static Factory<MyProfileRouter> create(
      MembersInjector<MyProfileRouter> membersInjector,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<Context> contextProvider) {
    return new MyProfileServiceFactory(membersInjector, navigatorHolderProvider, contextProvider);
  }
}
