/*
 * Stateless singleton factory: every get() or create() constructs a fresh CardNumberTruncator with
 * no dependencies, and getInstance() always returns the one shared factory.
 */
package com.solvarel.payment.option;

import dagger.internal.Factory;

public final class SelectedOptionFactory implements Factory<CardNumberTruncator> {
  private static final SelectedOptionFactory INSTANCE = new SelectedOptionFactory();

  @Override
  public CardNumberTruncator get() {
    return create();
  }

  public CardNumberTruncator create() {
    return new CardNumberTruncator();
  }

  public static Factory<CardNumberTruncator> getInstance() {
    return INSTANCE;
  }
}
