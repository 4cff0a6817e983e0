/*
 * Supplies StandaloneXmppHandler objects through a stateless, shared factory, since the handler is
 * built with no dependencies.
 */
package com.solvarel.xmpp;

import dagger.internal.Factory;

public final class StandaloneXmppHandlerFactory implements Factory<StandaloneXmppHandler> {
   /**
    * Created once at class load; create() always returns this same factory.
    */
   private static final StandaloneXmppHandlerFactory instance = new StandaloneXmppHandlerFactory();

   public static Factory<StandaloneXmppHandler> create() {
      return instance;
   }

   public StandaloneXmppHandler createInstance() {
      // Not cached: every call returns a new handler.
      return new StandaloneXmppHandler();
   }

   @Override
   public StandaloneXmppHandler get() {
      return this.createInstance();
   }
}
