/*
 * Produces CvvValidator, not a matcher; the factory is a shared static instance, and each get()
 * constructs a new validator.
 */
package com.solvarel.payment.creditcard.validate;

import dagger.internal.Factory;

public final class MatcherFactory implements Factory<CvvValidator> {
   private static final MatcherFactory instance = new MatcherFactory();

   @Override
   public CvvValidator get() {
      return this.newInstance();
   }

   public CvvValidator newInstance() {
      return new CvvValidator();
   }

   public static Factory<CvvValidator> create() {
      return instance;
   }
}
