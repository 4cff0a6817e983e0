/*
 * Supplies StandaloneXmppHelper objects through a stateless, shared factory, since the helper is
 * built with no dependencies.
 */
package com.solvarel.xmpp;

import dagger.internal.Factory;

public final class StandaloneXmppHelperFactory implements Factory<StandaloneXmppHelper> {
   /**
    * Created once at class load; create() always returns this same factory.
    */
   private static final StandaloneXmppHelperFactory instance = new StandaloneXmppHelperFactory();

   public static Factory<StandaloneXmppHelper> create() {
      return instance;
   }

   public StandaloneXmppHelper createInstance() {
      // Not cached: every call returns a new helper.
      return new StandaloneXmppHelper();
   }

   @Override
   public StandaloneXmppHelper get() {
      return this.createInstance();
   }
}
