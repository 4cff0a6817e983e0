/*
 * Supplies GetOrdersHistoryUseCase, the order history loader, by combining four collaborators
 * fetched from providers on every get(). These are the OrderApi, the mapper from order responses
 * to receipts, the use case that builds history headers, and the use case that wraps entries in
 * history items. Field names do not all match what they hold, so go by their types. The result is
 * consumed by OrdersHistoryInteractor through the history list factory.
 */
package com.solvarel.payment.order.history;

import com.solvarel.payment.api.OrderApi;
import com.solvarel.payment.order.OrderResponseToOrderReceiptMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderHistoryFactory implements Factory<GetOrdersHistoryUseCase> {
  private final Provider<OrderApi> orderApiProvider;

  /**
   * Holds an OrderResponseToOrderReceiptMapper provider, not an order provider.
   */
  private final Provider<OrderResponseToOrderReceiptMapper> orderProvider;

  /**
   * Holds a CreateOrderHistoryHeadersUseCase provider. Its factory returns a new instance on every
   * get().
   */
  private final Provider<CreateOrderHistoryHeadersUseCase> historyProvider;

  private final Provider<WrapInOrderHistoryItemUseCase> wrapInOrderHistoryItemUseCaseProvider;

  public OrderHistoryFactory(
      Provider<OrderApi> orderApiProvider,
      Provider<OrderResponseToOrderReceiptMapper> orderProvider,
      Provider<CreateOrderHistoryHeadersUseCase> historyProvider,
      Provider<WrapInOrderHistoryItemUseCase> wrapInOrderHistoryItemUseCaseProvider) {
    assert orderApiProvider != null;
    this.orderApiProvider = orderApiProvider;
    assert orderProvider != null;
    this.orderProvider = orderProvider;
    assert historyProvider != null;
    this.historyProvider = historyProvider;
    assert wrapInOrderHistoryItemUseCaseProvider != null;
    this.wrapInOrderHistoryItemUseCaseProvider = wrapInOrderHistoryItemUseCaseProvider;
  }

  @Override
  public GetOrdersHistoryUseCase get() {
    // The order here is API, receipt mapper, headers use case, then item wrapper. Because all four
    // types differ, a swap fails at compile time rather than at run time.
    return new GetOrdersHistoryUseCase(
        orderApiProvider.get(), orderProvider.get(), historyProvider.get(), wrapInOrderHistoryItemUseCaseProvider.get());
  }

  public static Factory<GetOrdersHistoryUseCase> create(
      Provider<OrderApi> orderApiProvider,
      Provider<OrderResponseToOrderReceiptMapper> orderProvider,
      Provider<CreateOrderHistoryHeadersUseCase> historyProvider,
      Provider<WrapInOrderHistoryItemUseCase> wrapInOrderHistoryItemUseCaseProvider) {
    return new OrderHistoryFactory(orderApiProvider, orderProvider, historyProvider, wrapInOrderHistoryItemUseCaseProvider);
  }
}
