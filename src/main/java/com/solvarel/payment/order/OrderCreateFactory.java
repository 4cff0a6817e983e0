/*
 * Supplies a CreateOrderUseCase for injection. It pulls an OrderApi and an
 * OrderResponseToCheckoutOrderMapper from their providers on every get() and passes both to the
 * use case's constructor.
 */
package com.solvarel.payment.order;

import com.solvarel.payment.api.OrderApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderCreateFactory implements Factory<CreateOrderUseCase> {
  private final Provider<OrderApi> orderApiProvider;

  private final Provider<OrderResponseToCheckoutOrderMapper> mapperProvider;

  public OrderCreateFactory(
      Provider<OrderApi> orderApiProvider,
      Provider<OrderResponseToCheckoutOrderMapper> mapperProvider) {
    assert orderApiProvider != null;
    this.orderApiProvider = orderApiProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public CreateOrderUseCase get() {
    // A new use case is built on each call, so whether the API and mapper are shared depends only
    // on how their providers are scoped.
    return new CreateOrderUseCase(orderApiProvider.get(), mapperProvider.get());
  }

  public static Factory<CreateOrderUseCase> create(
      Provider<OrderApi> orderApiProvider,
      Provider<OrderResponseToCheckoutOrderMapper> mapperProvider) {
    return new OrderCreateFactory(orderApiProvider, mapperProvider);
  }
}
