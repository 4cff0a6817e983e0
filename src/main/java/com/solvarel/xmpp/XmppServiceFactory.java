package com.solvarel.xmpp;

import com.solvarel.chat.details.support.usecases.cws.CwsSendMessageUseCase;
import com.solvarel.repositories.CwsMessagesRepository;
import com.solvarel.xmpp.providers.MessagingProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XmppServiceFactory implements Factory<XmppService> {
   private final Provider<CwsMessagesRepository> repositoryProvider;
   private final Provider<CwsSendMessageUseCase> useCaseProvider;
   private final Provider<MessagingProvider> storeProvider;

   /**
    * Constructor order (store, repository, use case) differs from the field order; createInstance
    * passes them in constructor order.
    */
   public XmppServiceFactory(Provider<MessagingProvider> storeProvider, Provider<CwsMessagesRepository> repositoryProvider, Provider<CwsSendMessageUseCase> useCaseProvider) {
      assert storeProvider != null;

      this.storeProvider = storeProvider;
      assert repositoryProvider != null;

      this.repositoryProvider = repositoryProvider;
      assert useCaseProvider != null;

      this.useCaseProvider = useCaseProvider;
   }

   public static Factory<XmppService> create(Provider<MessagingProvider> storeProvider, Provider<CwsMessagesRepository> repositoryProvider, Provider<CwsSendMessageUseCase> useCaseProvider) {
      return new XmppServiceFactory(storeProvider, repositoryProvider, useCaseProvider);
   }

   /**
    * Each call builds a new XmppService from the values the three providers return at that moment.
    */
   public XmppService createInstance() {
      return new XmppService(this.storeProvider.get(), this.repositoryProvider.get(), this.useCaseProvider.get());
   }

   @Override
   public XmppService get() {
      return this.createInstance();
   }
}
