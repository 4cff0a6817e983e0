package com.solvarel.payment.order.receipt;

import dagger.internal.Factory;

/**
 * Stateless; the shared INSTANCE hands out a new ReceiptStatusFormatter on each get().
 */
public final class OrderReceiptFormatterFactory implements Factory<ReceiptStatusFormatter> {
  private static final OrderReceiptFormatterFactory INSTANCE = new OrderReceiptFormatterFactory();

  @Override
  public ReceiptStatusFormatter get() {
    return new ReceiptStatusFormatter();
  }

  public static Factory<ReceiptStatusFormatter> factory() {
    return INSTANCE;
  }
}
