/*
 * Dagger factory for ExpiryDateFormatter: one static factory is shared through create(), and each
 * get() constructs a new formatter through newInstance.
 */
package com.solvarel.payment.creditcard.expiry;

import dagger.internal.Factory;

public final class ExpiryFactory implements Factory<ExpiryDateFormatter> {
   private static final ExpiryFactory instance = new ExpiryFactory();

   @Override
   public ExpiryDateFormatter get() {
      return this.newInstance();
   }

   public ExpiryDateFormatter newInstance() {
      return new ExpiryDateFormatter();
   }

   public static Factory<ExpiryDateFormatter> create() {
      return instance;
   }
}
