/*
 * Supplies an OrderResponseToOrderReceiptMapper, despite the class name. Each get() creates a new
 * mapper from a ReceiptOrderStatusMapper and a CardNumberTruncator taken from their providers. The
 * same mapper type is also requested by the order history factory, so it feeds both the receipt
 * and history paths.
 */
package com.solvarel.payment.order;

import com.solvarel.payment.option.CardNumberTruncator;
import com.solvarel.payment.order.receipt.ReceiptOrderStatusMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderPresenterFactory implements Factory<OrderResponseToOrderReceiptMapper> {
  private final Provider<ReceiptOrderStatusMapper> receiptProvider;

  private final Provider<CardNumberTruncator> cardNumberTruncatorProvider;

  public OrderPresenterFactory(
      Provider<ReceiptOrderStatusMapper> receiptProvider,
      Provider<CardNumberTruncator> cardNumberTruncatorProvider) {
    assert receiptProvider != null;
    this.receiptProvider = receiptProvider;
    assert cardNumberTruncatorProvider != null;
    this.cardNumberTruncatorProvider = cardNumberTruncatorProvider;
  }

  @Override
  public OrderResponseToOrderReceiptMapper get() {
    // Both collaborators are resolved at call time, not at construction time.
    return new OrderResponseToOrderReceiptMapper(receiptProvider.get(), cardNumberTruncatorProvider.get());
  }

  public static Factory<OrderResponseToOrderReceiptMapper> create(
      Provider<ReceiptOrderStatusMapper> receiptProvider,
      Provider<CardNumberTruncator> cardNumberTruncatorProvider) {
    return new OrderPresenterFactory(receiptProvider, cardNumberTruncatorProvider);
  }
}
