/*
 * Builds a new CwsDeleteMessagesUseCase for Dagger on every get or create call, reading the one
 * messages repository provider at call time; the constructor's assert checks it only when
 * assertions are enabled.
 */
package com.solvarel.chat.details.support.usecases.cws;

import com.solvarel.repositories.CwsMessagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveChatStateUseCaseFactory implements Factory {
   private final Provider<CwsMessagesRepository> repositoryProvider;

   @Override
   public Object get() {
      return this.create();
   }

   public ObserveChatStateUseCaseFactory(Provider<CwsMessagesRepository> repositoryProvider) {
      assert repositoryProvider != null;

      this.repositoryProvider = repositoryProvider;
   }

   public CwsDeleteMessagesUseCase create() {
      // Each call reads the provider anew, so sharing of the repository is decided by the
      // provider.
      return new CwsDeleteMessagesUseCase(this.repositoryProvider.get());
   }

   public static Factory<CwsDeleteMessagesUseCase> newFactory(Provider<CwsMessagesRepository> repositoryProvider) {
      return new ObserveChatStateUseCaseFactory(repositoryProvider);
   }
}
