/*
 * Supplies a CancelCurrentOrderUseCase built from an OrderApi and an OrderRepository. Both are
 * taken fresh from their providers on every get().
 */
package com.solvarel.payment.order;

import com.solvarel.payment.api.OrderApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderFactory implements Factory<CancelCurrentOrderUseCase> {
  private final Provider<OrderApi> orderApiProvider;

  private final Provider<OrderRepository> orderProvider;

  public OrderFactory(Provider<OrderApi> orderApiProvider, Provider<OrderRepository> orderProvider) {
    assert orderApiProvider != null;
    this.orderApiProvider = orderApiProvider;
    assert orderProvider != null;
    this.orderProvider = orderProvider;
  }

  @Override
  public CancelCurrentOrderUseCase get() {
    // Argument order follows the constructor: API first, repository second.
    return new CancelCurrentOrderUseCase(orderApiProvider.get(), orderProvider.get());
  }

  public static Factory<CancelCurrentOrderUseCase> create(
      Provider<OrderApi> orderApiProvider, Provider<OrderRepository> orderProvider) {
    return new OrderFactory(orderApiProvider, orderProvider);
  }
}
