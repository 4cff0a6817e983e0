/*
 * Creates an XmppService from three providers: messaging, the CWS messages repository and the CWS
 * send-message use case. Each get() asks every provider once and returns a new service, so this
 * class itself shares nothing between services.
 */
package com.solvarel.xmpp;

import com.solvarel.chat.details.support.usecases.cws.CwsSendMessageUseCase;
import com.solvarel.repositories.CwsMessagesRepository;
import com.solvarel.xmpp.providers.MessagingProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XmppServiceFactory implements Factory<XmppService> {
   private final Provider<CwsMessagesRepository> repositoryProvider;
   private final Provider<CwsSendMessageUseCase> useCaseProvider;
   private final Provider<MessagingProvider> messagingProviderProvider;

   public XmppServiceFactory(Provider<MessagingProvider> messagingProviderProvider, Provider<CwsMessagesRepository> repositoryProvider, Provider<CwsSendMessageUseCase> useCaseProvider) {
      // Assertions apply only when enabled; a null provider otherwise fails at get().
      assert messagingProviderProvider != null;

      this.messagingProviderProvider = messagingProviderProvider;
      assert repositoryProvider != null;

      this.repositoryProvider = repositoryProvider;
      assert useCaseProvider != null;

      this.useCaseProvider = useCaseProvider;
   }

   public static Factory<XmppService> create(Provider<MessagingProvider> messagingProviderProvider, Provider<CwsMessagesRepository> repositoryProvider, Provider<CwsSendMessageUseCase> useCaseProvider) {
      return new XmppServiceFactory(messagingProviderProvider, repositoryProvider, useCaseProvider);
   }

   public XmppService createInstance() {
      // Arguments follow the constructor parameter order, with messaging first, which differs from
      // the field declaration order; providers are queried left to right.
      return new XmppService(this.messagingProviderProvider.get(), this.repositoryProvider.get(), this.useCaseProvider.get());
   }

   @Override
   public XmppService get() {
      return this.createInstance();
   }
}
