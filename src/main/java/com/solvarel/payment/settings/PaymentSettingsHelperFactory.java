/*
 * get() builds a PaymentSettingsRouterImpl from a NavigatorHolder and a Context, both pulled from
 * their providers on every call. It then passes the new router through the members injector before
 * returning it. The constructor takes the navigator holder first and the context second, the
 * reverse of ProfileEditHelperFactory.
 */
package com.solvarel.payment.settings;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Yields a PaymentSettingsRouterImpl over the NavigatorHolder its provider supplies.
 */
public final class PaymentSettingsHelperFactory implements Factory<PaymentSettingsRouterImpl> {
  private final MembersInjector<PaymentSettingsRouterImpl> membersInjector;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<Context> contextProvider;

  public PaymentSettingsHelperFactory(
      MembersInjector<PaymentSettingsRouterImpl> membersInjector,
      Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PaymentSettingsRouterImpl get() {
    // MembersInjectors.injectMembers applies the injector to the router and returns that same
    // object, so the caller gets the fully injected instance.
    return MembersInjectors.injectMembers(membersInjector, new PaymentSettingsRouterImpl(navigatorHolderProvider.get(), contextProvider.get()));
  }

  public static Factory<PaymentSettingsRouterImpl> create(
      MembersInjector<PaymentSettingsRouterImpl> membersInjector,
      Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider) {
    return new PaymentSettingsHelperFactory(membersInjector, navigatorHolderProvider, contextProvider);
  }
}
