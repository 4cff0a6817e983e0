/*
 * Builds XmppDisconnectUseCaseImpl instances, passing each one the ConnectionSource current at the
 * time of get(); no instance is kept between calls.
 */
package com.solvarel.xmpp;

import com.solvarel.xmpp.providers.ConnectionSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XmppProviderFactory implements Factory<XmppDisconnectUseCaseImpl> {
   private final Provider<ConnectionSource> connectionSourceProvider;

   public XmppProviderFactory(Provider<ConnectionSource> connectionSourceProvider) {
      // Checked only when assertions are enabled; otherwise a null provider fails at the first
      // get().
      assert connectionSourceProvider != null;

      this.connectionSourceProvider = connectionSourceProvider;
   }

   public static Factory<XmppDisconnectUseCaseImpl> create(Provider<ConnectionSource> connectionSourceProvider) {
      return new XmppProviderFactory(connectionSourceProvider);
   }

   public XmppDisconnectUseCaseImpl createInstance() {
      // Each use case triggers one ConnectionSource lookup.
      return new XmppDisconnectUseCaseImpl(this.connectionSourceProvider.get());
   }

   @Override
   public XmppDisconnectUseCaseImpl get() {
      return this.createInstance();
   }
}
