/*
 * Dagger Factory that supplies an ExpiryDateValidator by calling
 * PaymentProvidesModule.bindExpiryDateValidator on every get, with no caching, and passing the
 * result through Preconditions.checkNotNull.
 */
package com.solvarel.payment;

import com.solvarel.payment.creditcard.validate.ExpiryDateValidator;

import dagger.internal.Factory;
import com.solvarel.common.Preconditions;

public final class CreditCardFactory implements Factory<ExpiryDateValidator> {

  private final PaymentProvidesModule module;

  public CreditCardFactory(PaymentProvidesModule module) {
    // This null check runs only when the JVM has assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ExpiryDateValidator get() {
    return provideCreditCard();
  }

  public ExpiryDateValidator provideCreditCard() {
    return Preconditions.checkNotNull(module.bindExpiryDateValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExpiryDateValidator> create(PaymentProvidesModule module) {
    return new CreditCardFactory(module);
  }
}
