/*
 * Supplies GetOrderReceiptUseCase objects built from an OrderApi and an
 * OrderResponseToOrderReceiptMapper, each fetched from its provider on every get(). No members
 * injection follows, so this factory gives the use case nothing beyond these two constructor
 * arguments.
 */
package com.solvarel.payment.order.receipt;

import com.solvarel.payment.api.OrderApi;
import com.solvarel.payment.order.OrderResponseToOrderReceiptMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderReceiptInteractorFactory implements Factory<GetOrderReceiptUseCase> {
  private final Provider<OrderApi> orderApiProvider;

  private final Provider<OrderResponseToOrderReceiptMapper> mapperProvider;

  public OrderReceiptInteractorFactory(Provider<OrderApi> orderApiProvider,
      Provider<OrderResponseToOrderReceiptMapper> mapperProvider) {
    // Assertions are checked only when enabled; without them a null provider fails later, inside
    // get().
    assert orderApiProvider != null;
    this.orderApiProvider = orderApiProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetOrderReceiptUseCase get() {
    return new GetOrderReceiptUseCase(orderApiProvider.get(), mapperProvider.get());
  }

  public static Factory<GetOrderReceiptUseCase> create(Provider<OrderApi> orderApiProvider,
      Provider<OrderResponseToOrderReceiptMapper> mapperProvider) {
    return new OrderReceiptInteractorFactory(orderApiProvider, mapperProvider);
  }
}
