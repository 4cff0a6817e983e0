/*
 * Supplies an OrderResponseToCheckoutOrderMapper, not a notifier. On every get() it pulls a
 * CurrencyFormatter and an EmailRequiredMatcher from their providers and passes them into a new
 * mapper.
 */
package com.solvarel.payment.order;

import com.solvarel.payment.email.EmailRequiredMatcher;
import com.solvarel.payment.model.currency.CurrencyFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderNotifierFactory implements Factory<OrderResponseToCheckoutOrderMapper> {
  private final Provider<CurrencyFormatter> currencyProvider;

  private final Provider<EmailRequiredMatcher> emailProvider;

  public OrderNotifierFactory(
      Provider<CurrencyFormatter> currencyProvider, Provider<EmailRequiredMatcher> emailProvider) {
    assert currencyProvider != null;
    this.currencyProvider = currencyProvider;
    assert emailProvider != null;
    this.emailProvider = emailProvider;
  }

  @Override
  public OrderResponseToCheckoutOrderMapper get() {
    // The formatter goes first and the matcher second. Swapping the providers would not compile,
    // because the two types differ.
    return new OrderResponseToCheckoutOrderMapper(currencyProvider.get(), emailProvider.get());
  }

  public static Factory<OrderResponseToCheckoutOrderMapper> create(
      Provider<CurrencyFormatter> currencyProvider, Provider<EmailRequiredMatcher> emailProvider) {
    return new OrderNotifierFactory(currencyProvider, emailProvider);
  }
}
