/*
 * Builds a new CwsCacheDraftMessageUseCase for Dagger on every get or create call, reading the one
 * messages repository provider at call time; the constructor's assert checks it only when
 * assertions are enabled.
 */
package com.solvarel.chat.details.support.usecases.cws;

import com.solvarel.repositories.CwsMessagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChatSettingsUseCaseFactory implements Factory {
   private final Provider<CwsMessagesRepository> repositoryProvider;

   @Override
   public Object get() {
      return this.create();
   }

   public GetChatSettingsUseCaseFactory(Provider<CwsMessagesRepository> repositoryProvider) {
      assert repositoryProvider != null;

      this.repositoryProvider = repositoryProvider;
   }

   public CwsCacheDraftMessageUseCase create() {
      // Each call reads the provider anew, so sharing of the repository is decided by the
      // provider.
      return new CwsCacheDraftMessageUseCase(this.repositoryProvider.get());
   }

   public static Factory<CwsCacheDraftMessageUseCase> newFactory(Provider<CwsMessagesRepository> repositoryProvider) {
      return new GetChatSettingsUseCaseFactory(repositoryProvider);
   }
}
