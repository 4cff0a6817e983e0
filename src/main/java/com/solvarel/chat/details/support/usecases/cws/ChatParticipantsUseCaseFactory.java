/*
 * Builds CwsResendMessageUseCase objects for Dagger from a messaging provider, a messages
 * repository and a JID factory, each behind a Provider. Each get or create call reads all three
 * providers at that moment and builds a new use case, so nothing is cached in the factory.
 */
package com.solvarel.chat.details.support.usecases.cws;

import com.solvarel.repositories.CwsMessagesRepository;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.MessagingProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatParticipantsUseCaseFactory implements Factory {
   private final Provider<MessagingProvider> messagingProviderProvider;
   private final Provider<CwsMessagesRepository> repositoryProvider;
   private final Provider<JidFactory> jidFactoryProvider;

   @Override
   public Object get() {
      return this.create();
   }

   /**
    * Asserts run only with assertions enabled, so without them a null provider is kept and fails
    * later inside create.
    */
   public ChatParticipantsUseCaseFactory(Provider<MessagingProvider> messagingProviderProvider, Provider<CwsMessagesRepository> repositoryProvider, Provider<JidFactory> jidFactoryProvider) {
      assert messagingProviderProvider != null;

      this.messagingProviderProvider = messagingProviderProvider;
      assert repositoryProvider != null;

      this.repositoryProvider = repositoryProvider;
      assert jidFactoryProvider != null;

      this.jidFactoryProvider = jidFactoryProvider;
   }

   public CwsResendMessageUseCase create() {
      // Argument order follows the use case constructor: messaging provider, repository, JID
      // factory.
      return new CwsResendMessageUseCase(this.messagingProviderProvider.get(), this.repositoryProvider.get(), this.jidFactoryProvider.get());
   }

   public static Factory<CwsResendMessageUseCase> newFactory(Provider<MessagingProvider> messagingProviderProvider, Provider<CwsMessagesRepository> repositoryProvider, Provider<JidFactory> jidFactoryProvider) {
      return new ChatParticipantsUseCaseFactory(messagingProviderProvider, repositoryProvider, jidFactoryProvider);
   }
}
