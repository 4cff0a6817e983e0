/*
 * Fills the injectable fields of OrdersHistoryActivity with a presenter and a NavigatorHolder,
 * each obtained from its provider when injectMembers runs.
 */
package com.solvarel.payment.order.history;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersHistoryActivityInjector implements MembersInjector<OrdersHistoryActivity> {
  private final Provider<OrdersHistoryPresenter> presenterProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public OrdersHistoryActivityInjector(
      Provider<OrdersHistoryPresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<OrdersHistoryActivity> create(
      Provider<OrdersHistoryPresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider) {
    return new OrdersHistoryActivityInjector(presenterProvider, navigatorHolderProvider);
  }

  @Override
  public void injectMembers(OrdersHistoryActivity instance) {
    // Fails fast with a clear message rather than with a bare NullPointerException on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is resolved per injection. If its binding is unscoped, each injected activity
    // gets a fresh presenter built through the history members factory.
    instance.presenter = presenterProvider.get();
    instance.navigatorHolder = navigatorHolderProvider.get();
  }
}
