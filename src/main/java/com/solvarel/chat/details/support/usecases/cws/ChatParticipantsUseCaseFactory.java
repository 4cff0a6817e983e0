package com.solvarel.chat.details.support.usecases.cws;

import com.solvarel.repositories.CwsMessagesRepository;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.MessagingProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CwsResendMessageUseCase from three providers.
 */
public final class ChatParticipantsUseCaseFactory implements Factory {
   private final Provider<MessagingProvider> providersProvider;
   private final Provider<CwsMessagesRepository> repositoryProvider;
   private final Provider<JidFactory> modelProvider;

   @Override
   public Object get() {
      return this.create();
   }

   /**
    * Asserts run only when assertions are enabled; otherwise a null provider is stored and fails
    * at create().
    */
   public ChatParticipantsUseCaseFactory(Provider<MessagingProvider> providersProvider, Provider<CwsMessagesRepository> repositoryProvider, Provider<JidFactory> modelProvider) {
      assert providersProvider != null;

      this.providersProvider = providersProvider;
      assert repositoryProvider != null;

      this.repositoryProvider = repositoryProvider;
      assert modelProvider != null;

      this.modelProvider = modelProvider;
   }

   /**
    * Each call builds a new use case and asks every provider again. Argument order must match the
    * use case constructor.
    */
   public CwsResendMessageUseCase create() {
      return new CwsResendMessageUseCase(this.providersProvider.get(), this.repositoryProvider.get(), this.modelProvider.get());
   }

   public static Factory<CwsResendMessageUseCase> newFactory(Provider<MessagingProvider> providersProvider, Provider<CwsMessagesRepository> repositoryProvider, Provider<JidFactory> modelProvider) {
      return new ChatParticipantsUseCaseFactory(providersProvider, repositoryProvider, modelProvider);
   }
}
