/*
 * Builds OrderReceiptHelper objects in two steps. get() first calls the constructor with a
 * NavigatorHolder and a Context taken from their providers. It then hands the new object to the
 * members injector for any field or method injection before returning it. Each get() asks both
 * providers again and builds a new helper.
 */
package com.solvarel.payment.order.receipt;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderReceiptHelperFactory implements Factory<OrderReceiptHelper> {
  private final MembersInjector<OrderReceiptHelper> membersInjector;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<Context> contextProvider;

  public OrderReceiptHelperFactory(MembersInjector<OrderReceiptHelper> membersInjector,
      Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OrderReceiptHelper get() {
    // Constructor arguments go in the order navigator holder, then context; the members injector
    // runs only after the constructor has finished.
    return MembersInjectors.injectMembers(membersInjector, new OrderReceiptHelper(navigatorHolderProvider.get(), contextProvider.get()));
  }

  public static Factory<OrderReceiptHelper> create(
      MembersInjector<OrderReceiptHelper> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<Context> contextProvider) {
    return new OrderReceiptHelperFactory(membersInjector, navigatorHolderProvider, contextProvider);
  }
}
