/*
 * Builds CwsSendMessageUseCase objects for Dagger from three providers: messaging, parser and JID
 * factory. get delegates to create, which reads each provider at call time and hands the values to
 * the constructor, giving a new use case per call.
 */
package com.solvarel.chat.details.support.usecases.cws;

import com.solvarel.common.response.ParserProvider;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.MessagingProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatMediaUseCaseFactory implements Factory {
   private final Provider<MessagingProvider> messagingProviderProvider;
   private final Provider<ParserProvider> parserProviderProvider;
   private final Provider<JidFactory> jidFactoryProvider;

   @Override
   public Object get() {
      return this.create();
   }

   /**
    * Asserts run only with assertions enabled, so without them a null provider is kept and fails
    * later inside create.
    */
   public ChatMediaUseCaseFactory(Provider<MessagingProvider> messagingProviderProvider, Provider<ParserProvider> parserProviderProvider, Provider<JidFactory> jidFactoryProvider) {
      assert messagingProviderProvider != null;

      this.messagingProviderProvider = messagingProviderProvider;
      assert parserProviderProvider != null;

      this.parserProviderProvider = parserProviderProvider;
      assert jidFactoryProvider != null;

      this.jidFactoryProvider = jidFactoryProvider;
   }

   public CwsSendMessageUseCase create() {
      // Argument order must match the CwsSendMessageUseCase constructor: messaging provider,
      // parser provider, then JID factory.
      return new CwsSendMessageUseCase(this.messagingProviderProvider.get(), this.parserProviderProvider.get(), this.jidFactoryProvider.get());
   }

   public static Factory<CwsSendMessageUseCase> newFactory(Provider<MessagingProvider> messagingProviderProvider, Provider<ParserProvider> parserProviderProvider, Provider<JidFactory> jidFactoryProvider) {
      return new ChatMediaUseCaseFactory(messagingProviderProvider, parserProviderProvider, jidFactoryProvider);
   }
}
