/*
 * Supplies a WrapInOrderHistoryItemUseCase whose only dependency is an ItemDateHelper, taken from
 * its provider on each get().
 */
package com.solvarel.payment.order.history;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderHistoryCoordinatorFactory implements Factory<WrapInOrderHistoryItemUseCase> {
  private final Provider<ItemDateHelper> itemDateHelperProvider;

  public OrderHistoryCoordinatorFactory(Provider<ItemDateHelper> itemDateHelperProvider) {
    assert itemDateHelperProvider != null;
    this.itemDateHelperProvider = itemDateHelperProvider;
  }

  @Override
  public WrapInOrderHistoryItemUseCase get() {
    // The ItemDateHelper is itself built from an Android Context by the order history store
    // factory.
    return new WrapInOrderHistoryItemUseCase(itemDateHelperProvider.get());
  }

  public static Factory<WrapInOrderHistoryItemUseCase> create(
      Provider<ItemDateHelper> itemDateHelperProvider) {
    return new OrderHistoryCoordinatorFactory(itemDateHelperProvider);
  }
}
