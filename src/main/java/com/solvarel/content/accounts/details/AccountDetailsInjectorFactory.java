/*
 * Builds OfficialAccountDetailsRouterImpl for Dagger. Each get() fetches a NavigatorHolder, an
 * account id string and an Android Context, and passes them to the constructor in that order. It
 * then runs the members injector over the new router and returns it. Because field injection comes
 * after construction, injected fields are still unset while the constructor runs.
 */
package com.solvarel.content.accounts.details;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AccountDetailsInjectorFactory implements Factory<OfficialAccountDetailsRouterImpl> {
  private final MembersInjector<OfficialAccountDetailsRouterImpl> membersInjector;
  private final Provider<NavigatorHolder> eventTrackerProvider;
  private final Provider<String> accountIdProvider;
  private final Provider<Context> contextProvider;

  public AccountDetailsInjectorFactory(MembersInjector<OfficialAccountDetailsRouterImpl> membersInjector,
      Provider<NavigatorHolder> eventTrackerProvider,
      Provider<String> accountIdProvider,
      Provider<Context> contextProvider) {
    // These assert checks run only when Java assertions are enabled. Without them a null provider
    // is stored, and the NullPointerException comes at the first get() instead.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert eventTrackerProvider != null;
    this.eventTrackerProvider = eventTrackerProvider;
    assert accountIdProvider != null;
    this.accountIdProvider = accountIdProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OfficialAccountDetailsRouterImpl get() {
    return createRouter();
  }

  public OfficialAccountDetailsRouterImpl createRouter() {
    // The three providers are called on every invocation, so whether routers share a
    // NavigatorHolder or Context depends on how those providers are scoped.
    return MembersInjectors.injectMembers(membersInjector, new OfficialAccountDetailsRouterImpl(eventTrackerProvider.get(), accountIdProvider.get(), contextProvider.get()));
  }

  public static Factory<OfficialAccountDetailsRouterImpl> create(
      MembersInjector<OfficialAccountDetailsRouterImpl> membersInjector,
      Provider<NavigatorHolder> eventTrackerProvider,
      Provider<String> accountIdProvider,
      Provider<Context> contextProvider) {
    return new AccountDetailsInjectorFactory(membersInjector, eventTrackerProvider, accountIdProvider, contextProvider);
  }
}
