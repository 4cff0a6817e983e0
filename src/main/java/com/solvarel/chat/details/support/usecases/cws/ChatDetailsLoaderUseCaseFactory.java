package com.solvarel.chat.details.support.usecases.cws;

import com.solvarel.repositories.CwsConversationRepository;
import com.solvarel.repositories.CwsMessagesRepository;
import com.solvarel.xmpp.MessageIdGenerator;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.MessagingProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CwsMarkAllMessagesAsReadUseCase from five providers.
 */
public final class ChatDetailsLoaderUseCaseFactory implements Factory {
   private final Provider<MessagingProvider> providersProvider;
   private final Provider<CwsConversationRepository> statusRepositoryProvider;
   private final Provider<CwsMessagesRepository> repositoryProvider;
   private final Provider<MessageIdGenerator> xmppClientProvider;
   private final Provider<JidFactory> modelProvider;

   @Override
   public Object get() {
      return this.create();
   }

   /**
    * Each assert runs only when assertions are enabled; otherwise a null provider is stored and
    * fails at create().
    */
   public ChatDetailsLoaderUseCaseFactory(Provider<MessagingProvider> providersProvider, Provider<CwsConversationRepository> statusRepositoryProvider, Provider<CwsMessagesRepository> repositoryProvider, Provider<MessageIdGenerator> xmppClientProvider, Provider<JidFactory> modelProvider) {
      assert providersProvider != null;

      this.providersProvider = providersProvider;
      assert statusRepositoryProvider != null;

      this.statusRepositoryProvider = statusRepositoryProvider;
      assert repositoryProvider != null;

      this.repositoryProvider = repositoryProvider;
      assert xmppClientProvider != null;

      this.xmppClientProvider = xmppClientProvider;
      assert modelProvider != null;

      this.modelProvider = modelProvider;
   }

   /**
    * Each call builds a new use case and asks every provider again. Arguments are positional, so
    * their order must match the use case constructor.
    */
   public CwsMarkAllMessagesAsReadUseCase create() {
      return new CwsMarkAllMessagesAsReadUseCase(this.providersProvider.get(), this.statusRepositoryProvider.get(), this.repositoryProvider.get(), this.xmppClientProvider.get(), this.modelProvider.get());
   }

   /**
    * Static entry point returning this factory typed to the use case it builds.
    */
   public static Factory<CwsMarkAllMessagesAsReadUseCase> newFactory(Provider<MessagingProvider> providersProvider, Provider<CwsConversationRepository> statusRepositoryProvider, Provider<CwsMessagesRepository> repositoryProvider, Provider<MessageIdGenerator> xmppClientProvider, Provider<JidFactory> modelProvider) {
      return new ChatDetailsLoaderUseCaseFactory(providersProvider, statusRepositoryProvider, repositoryProvider, xmppClientProvider, modelProvider);
   }
}
