/*
 * Supplies an ItemDateHelper built from an Android Context obtained from its provider on each
 * get().
 */
package com.solvarel.payment.order.history;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderHistoryStoreFactory implements Factory<ItemDateHelper> {
  private final Provider<Context> contextProvider;

  public OrderHistoryStoreFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ItemDateHelper get() {
    // This helper is what the order history coordinator factory passes into the item wrapper.
    return new ItemDateHelper(contextProvider.get());
  }

  public static Factory<ItemDateHelper> create(Provider<Context> contextProvider) {
    return new OrderHistoryStoreFactory(contextProvider);
  }
}
