package com.solvarel.chat.details.support.usecases.cws;

import com.solvarel.common.response.ParserProvider;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.MessagingProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CwsSendMessageUseCase from three providers.
 */
public final class ChatMediaUseCaseFactory implements Factory {
   private final Provider<MessagingProvider> providersProvider;
   private final Provider<ParserProvider> commonProvider;
   private final Provider<JidFactory> modelProvider;

   @Override
   public Object get() {
      return this.create();
   }

   /**
    * Asserts run only when assertions are enabled; otherwise a null provider is stored and fails
    * at create().
    */
   public ChatMediaUseCaseFactory(Provider<MessagingProvider> providersProvider, Provider<ParserProvider> commonProvider, Provider<JidFactory> modelProvider) {
      assert providersProvider != null;

      this.providersProvider = providersProvider;
      assert commonProvider != null;

      this.commonProvider = commonProvider;
      assert modelProvider != null;

      this.modelProvider = modelProvider;
   }

   /**
    * Each call builds a new use case and asks every provider again. Argument order must match the
    * use case constructor.
    */
   public CwsSendMessageUseCase create() {
      return new CwsSendMessageUseCase(this.providersProvider.get(), this.commonProvider.get(), this.modelProvider.get());
   }

   public static Factory<CwsSendMessageUseCase> newFactory(Provider<MessagingProvider> providersProvider, Provider<ParserProvider> commonProvider, Provider<JidFactory> modelProvider) {
      return new ChatMediaUseCaseFactory(providersProvider, commonProvider, modelProvider);
   }
}
