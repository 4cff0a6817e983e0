/*
 * Builds CwsSendQuickResponseReplyUseCase objects for Dagger from four providers: messages
 * repository, conversation repository, user account repository and message id generator. get
 * delegates to create, which reads every provider at call time, so each call returns a new use
 * case whose dependencies are whatever the providers hand out then. newFactory builds the factory
 * from the same four providers.
 */
package com.solvarel.chat.details.support.usecases.cws;

import com.solvarel.repositories.CwsConversationRepository;
import com.solvarel.repositories.CwsMessagesRepository;
import com.solvarel.xmpp.MessageIdGenerator;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatMessagesUseCaseFactory implements Factory {
   private final Provider<CwsMessagesRepository> repositoryProvider;
   private final Provider<CwsConversationRepository> conversationRepositoryProvider;
   private final Provider<UserAccountRepository> userAccountRepositoryProvider;
   private final Provider<MessageIdGenerator> messageIdGeneratorProvider;

   @Override
   public Object get() {
      return this.create();
   }

   public ChatMessagesUseCaseFactory(Provider<CwsMessagesRepository> repositoryProvider, Provider<CwsConversationRepository> conversationRepositoryProvider, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<MessageIdGenerator> messageIdGeneratorProvider) {
      // Asserts check the providers only when the runtime enables assertions; otherwise a null
      // provider is stored and fails at the first create call.
      assert repositoryProvider != null;

      this.repositoryProvider = repositoryProvider;
      assert conversationRepositoryProvider != null;

      this.conversationRepositoryProvider = conversationRepositoryProvider;
      assert userAccountRepositoryProvider != null;

      this.userAccountRepositoryProvider = userAccountRepositoryProvider;
      assert messageIdGeneratorProvider != null;

      this.messageIdGeneratorProvider = messageIdGeneratorProvider;
   }

   public CwsSendQuickResponseReplyUseCase create() {
      // Values are passed in the same order as this factory's constructor parameters; if any
      // provider throws, the exception leaves create and no use case is built.
      return new CwsSendQuickResponseReplyUseCase(this.repositoryProvider.get(), this.conversationRepositoryProvider.get(), this.userAccountRepositoryProvider.get(), this.messageIdGeneratorProvider.get());
   }

   public static Factory<CwsSendQuickResponseReplyUseCase> newFactory(Provider<CwsMessagesRepository> repositoryProvider, Provider<CwsConversationRepository> conversationRepositoryProvider, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<MessageIdGenerator> messageIdGeneratorProvider) {
      return new ChatMessagesUseCaseFactory(repositoryProvider, conversationRepositoryProvider, userAccountRepositoryProvider, messageIdGeneratorProvider);
   }
}
