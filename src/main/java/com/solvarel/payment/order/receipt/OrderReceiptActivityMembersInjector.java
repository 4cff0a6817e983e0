/*
 * Fills the injectable fields of an OrderReceiptActivity that has already been created elsewhere.
 * create() wraps two providers, and injectMembers() pulls one value from each and writes it
 * straight into the activity's presenter and navigatorHolder fields.
 */
package com.solvarel.payment.order.receipt;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderReceiptActivityMembersInjector implements MembersInjector<OrderReceiptActivity> {
  private final Provider<OrderReceiptPresenter> presenterProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public OrderReceiptActivityMembersInjector(Provider<OrderReceiptPresenter> presenterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    // Assertions are checked only when enabled on the JVM; otherwise a null provider is stored and
    // fails with NullPointerException at injectMembers().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<OrderReceiptActivity> create(
      Provider<OrderReceiptPresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider) {
    return new OrderReceiptActivityMembersInjector(presenterProvider, navigatorHolderProvider);
  }

  @Override
  public void injectMembers(OrderReceiptActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.navigatorHolder = navigatorHolderProvider.get();
  }
}
