/*
 * Supplies CreateOrderHistoryHeadersUseCase, which has no dependencies. The factory is held as a
 * single shared instance, but get() still builds a new use case on each call.
 */
package com.solvarel.payment.order.history;

import dagger.internal.Factory;

public final class OrdersHistoryFactory implements Factory<CreateOrderHistoryHeadersUseCase> {
  private static final OrdersHistoryFactory INSTANCE = new OrdersHistoryFactory();

  @Override
  public CreateOrderHistoryHeadersUseCase get() {
    return new CreateOrderHistoryHeadersUseCase();
  }

  public static Factory<CreateOrderHistoryHeadersUseCase> create() {
    return INSTANCE;
  }
}
