/*
 * Dagger factory for ThreeDsClient: create() hands out one shared static factory, and every get()
 * goes through createClient, which builds a new client.
 */
package com.solvarel.payment.checkout.threeds;

import dagger.internal.Factory;

public final class ThreeDsClientFactory implements Factory<ThreeDsClient> {
   private static final ThreeDsClientFactory instance = new ThreeDsClientFactory();

   @Override
   public ThreeDsClient get() {
      return this.createClient();
   }

   public ThreeDsClient createClient() {
      return new ThreeDsClient();
   }

   public static Factory<ThreeDsClient> create() {
      return instance;
   }
}
