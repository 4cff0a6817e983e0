package com.solvarel.xmpp;

import com.solvarel.xmpp.providers.ConnectionSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XmppProviderFactory implements Factory<XmppDisconnectUseCaseImpl> {
   private final Provider<ConnectionSource> providerProvider;

   public XmppProviderFactory(Provider<ConnectionSource> providerProvider) {
      assert providerProvider != null;

      this.providerProvider = providerProvider;
   }

   public static Factory<XmppDisconnectUseCaseImpl> create(Provider<ConnectionSource> providerProvider) {
      return new XmppProviderFactory(providerProvider);
   }

   /**
    * Returns the concrete XmppDisconnectUseCaseImpl, built around the ConnectionSource current at
    * call time; nothing is cached between calls.
    */
   public XmppDisconnectUseCaseImpl createInstance() {
      return new XmppDisconnectUseCaseImpl(this.providerProvider.get());
   }

   @Override
   public XmppDisconnectUseCaseImpl get() {
      return this.createInstance();
   }
}
