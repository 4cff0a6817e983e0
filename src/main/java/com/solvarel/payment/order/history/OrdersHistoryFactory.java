package com.solvarel.payment.order.history;

import dagger.internal.Factory;

public final class OrdersHistoryFactory implements Factory<CreateHeadersUseCase> {
  /**
   * With no dependencies, one shared factory serves all callers. get() still creates a new use
   * case each time.
   */
  private static final OrdersHistoryFactory INSTANCE = new OrdersHistoryFactory();

  @Override
  public CreateHeadersUseCase get() {
    return new CreateHeadersUseCase();
  }

  public static Factory<CreateHeadersUseCase> create() {
    return INSTANCE;
  }
}
