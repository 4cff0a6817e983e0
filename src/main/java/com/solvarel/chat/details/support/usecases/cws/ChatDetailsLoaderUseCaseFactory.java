/*
 * Builds CwsMarkAllMessagesAsReadUseCase objects for Dagger from five injected providers. Each get
 * call goes through create, which asks every provider for a value at that moment and passes the
 * five values to the use case constructor in a fixed order, so every call yields a new use case.
 * newFactory is the static way to build the factory from the same providers.
 */
package com.solvarel.chat.details.support.usecases.cws;

import com.solvarel.repositories.CwsConversationRepository;
import com.solvarel.repositories.CwsMessagesRepository;
import com.solvarel.xmpp.MessageIdGenerator;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.MessagingProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatDetailsLoaderUseCaseFactory implements Factory {
   private final Provider<MessagingProvider> messagingProviderProvider;
   private final Provider<CwsConversationRepository> conversationRepositoryProvider;
   private final Provider<CwsMessagesRepository> repositoryProvider;
   private final Provider<MessageIdGenerator> messageIdGeneratorProvider;
   private final Provider<JidFactory> jidFactoryProvider;

   @Override
   public Object get() {
      return this.create();
   }

   public ChatDetailsLoaderUseCaseFactory(Provider<MessagingProvider> messagingProviderProvider, Provider<CwsConversationRepository> conversationRepositoryProvider, Provider<CwsMessagesRepository> repositoryProvider, Provider<MessageIdGenerator> messageIdGeneratorProvider, Provider<JidFactory> jidFactoryProvider) {
      // These asserts check only when the JVM has assertions enabled; otherwise a null provider is
      // stored as is and first fails when create calls get on it.
      assert messagingProviderProvider != null;

      this.messagingProviderProvider = messagingProviderProvider;
      assert conversationRepositoryProvider != null;

      this.conversationRepositoryProvider = conversationRepositoryProvider;
      assert repositoryProvider != null;

      this.repositoryProvider = repositoryProvider;
      assert messageIdGeneratorProvider != null;

      this.messageIdGeneratorProvider = messageIdGeneratorProvider;
      assert jidFactoryProvider != null;

      this.jidFactoryProvider = jidFactoryProvider;
   }

   public CwsMarkAllMessagesAsReadUseCase create() {
      // Providers are read here rather than in the constructor, so whether each dependency is
      // shared or fresh is decided by its provider; the argument order must follow the use case
      // constructor.
      return new CwsMarkAllMessagesAsReadUseCase(this.messagingProviderProvider.get(), this.conversationRepositoryProvider.get(), this.repositoryProvider.get(), this.messageIdGeneratorProvider.get(), this.jidFactoryProvider.get());
   }

   public static Factory<CwsMarkAllMessagesAsReadUseCase> newFactory(Provider<MessagingProvider> messagingProviderProvider, Provider<CwsConversationRepository> conversationRepositoryProvider, Provider<CwsMessagesRepository> repositoryProvider, Provider<MessageIdGenerator> messageIdGeneratorProvider, Provider<JidFactory> jidFactoryProvider) {
      return new ChatDetailsLoaderUseCaseFactory(messagingProviderProvider, conversationRepositoryProvider, repositoryProvider, messageIdGeneratorProvider, jidFactoryProvider);
   }
}
