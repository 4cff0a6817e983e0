package com.solvarel.payment.order.receipt;

import dagger.internal.Factory;

/**
 * Stateless; the shared INSTANCE hands out a new ReceiptOrderStatusMapper on each get().
 */
public final class OrderReceiptFormatterFactory implements Factory<ReceiptOrderStatusMapper> {
  private static final OrderReceiptFormatterFactory INSTANCE = new OrderReceiptFormatterFactory();

  @Override
  public ReceiptOrderStatusMapper get() {
    return new ReceiptOrderStatusMapper();
  }

  public static Factory<ReceiptOrderStatusMapper> factory() {
    return INSTANCE;
  }
}
