/*
 * Supplies OrdersHistoryRouterImpl in two stages. It first constructs the router from a
 * NavigatorHolder and an Android Context taken from providers. It then lets a MembersInjector fill
 * any injectable fields before the instance is returned. Both providers are resolved again on each
 * get().
 */
package com.solvarel.payment.order.history;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderHistoryInjectorFactory implements Factory<OrdersHistoryRouterImpl> {
  private final MembersInjector<OrdersHistoryRouterImpl> membersInjector;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<Context> contextProvider;

  public OrderHistoryInjectorFactory(
      MembersInjector<OrdersHistoryRouterImpl> membersInjector,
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
  public OrdersHistoryRouterImpl get() {
    // The constructor runs first, so constructor-set state exists before field injection.
    // MembersInjectors.injectMembers returns the same instance after injecting into it, so the
    // caller receives a fully populated router.
    return MembersInjectors.injectMembers(
        membersInjector, new OrdersHistoryRouterImpl(navigatorHolderProvider.get(), contextProvider.get()));
  }

  public static Factory<OrdersHistoryRouterImpl> create(
      MembersInjector<OrdersHistoryRouterImpl> membersInjector,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<Context> contextProvider) {
    return new OrderHistoryInjectorFactory(membersInjector, navigatorHolderProvider, contextProvider);
  }
}
