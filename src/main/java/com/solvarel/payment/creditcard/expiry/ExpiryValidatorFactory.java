package com.solvarel.payment.creditcard.expiry;

import com.solvarel.payment.creditcard.formatting.ExpiryDateParser;
import dagger.internal.Factory;

public final class ExpiryValidatorFactory implements Factory<ExpiryDateParser> {
   /**
    * Produces ExpiryDateParser, not a validator; every get() returns a new instance from this shared
    * factory.
    */
   private static final ExpiryValidatorFactory instance = new ExpiryValidatorFactory();

   @Override
   public ExpiryDateParser get() {
      return this.newInstance();
   }

   public ExpiryDateParser newInstance() {
      return new ExpiryDateParser();
   }

   public static Factory<ExpiryDateParser> create() {
      return instance;
   }
}
