package com.solvarel.payment.creditcard.validate;

import dagger.internal.Factory;

public final class CardLengthFactory implements Factory<NameValidator> {
   /**
    * Produces NameValidator; every get() builds a new one, while the factory itself is shared.
    */
   private static final CardLengthFactory instance = new CardLengthFactory();

   @Override
   public NameValidator get() {
      return this.newInstance();
   }

   public NameValidator newInstance() {
      return new NameValidator();
   }

   public static Factory<NameValidator> create() {
      return instance;
   }
}
