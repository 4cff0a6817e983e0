/*
 * Supplies StandaloneXmppService objects through a stateless, shared factory, since the service is
 * built with no dependencies.
 */
package com.solvarel.xmpp;

import dagger.internal.Factory;

public final class StandaloneXmppServiceFactory implements Factory<StandaloneXmppService> {
   /**
    * Created once at class load; create() always returns this same factory.
    */
   private static final StandaloneXmppServiceFactory instance = new StandaloneXmppServiceFactory();

   public static Factory<StandaloneXmppService> create() {
      return instance;
   }

   public StandaloneXmppService createInstance() {
      // Not cached: every call returns a new service.
      return new StandaloneXmppService();
   }

   @Override
   public StandaloneXmppService get() {
      return this.createInstance();
   }
}
