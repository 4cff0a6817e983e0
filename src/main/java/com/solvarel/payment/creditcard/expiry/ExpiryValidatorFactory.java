package com.solvarel.payment.creditcard.expiry;

import dagger.internal.Factory;

public final class ExpiryValidatorFactory implements Factory<CardStorage> {
   /**
    * Produces CardStorage, not a validator; every get() returns a new instance from this shared
    * factory.
    */
   private static final ExpiryValidatorFactory instance = new ExpiryValidatorFactory();

   @Override
   public CardStorage get() {
      return this.newInstance();
   }

   public CardStorage newInstance() {
      return new CardStorage();
   }

   public static Factory<CardStorage> create() {
      return instance;
   }
}
