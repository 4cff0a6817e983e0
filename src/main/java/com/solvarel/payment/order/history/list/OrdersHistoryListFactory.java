/*
 * Supplies OrderHistoryItemWrapperComparator objects for dependency injection through one shared
 * stateless factory instance, whose get() builds a fresh comparator on every call.
 */
package com.solvarel.payment.order.history.list;

import dagger.internal.Factory;

public final class OrdersHistoryListFactory implements Factory<OrderHistoryItemWrapperComparator> {
  private static final OrdersHistoryListFactory INSTANCE = new OrdersHistoryListFactory();

  @Override
  public OrderHistoryItemWrapperComparator get() {
    return new OrderHistoryItemWrapperComparator();
  }

  public static Factory<OrderHistoryItemWrapperComparator> factory() {
    return INSTANCE;
  }
}
