/*
 * Assembles CallSessionManager instances from ten injected providers: the Android Context, the
 * Jingle session holder, call history, user accounts, JID creation, message IDs, identity,
 * sequence lookup by JID, the main user repository and messaging. The constructor and create()
 * take the providers in the same order that createInstance() passes their results to the
 * CallSessionManager constructor, while the fields are declared in a different order. Every get()
 * builds a new manager and calls get() once on each provider, so sharing between managers depends
 * only on what the providers return.
 */
package com.solvarel.xmpp;

import android.content.Context;

import com.solvarel.contacts.jidseq.LoadSeqByJidUseCase;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.repositories.MainUserRepository;
import com.solvarel.voip.JingleSessionHolder;
import com.solvarel.voip.callhistory.CallsRepository;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.MessagingProvider;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallSessionFactory implements Factory<CallSessionManager> {
   private final Provider<IdentityRepository> identityRepositoryProvider;
   private final Provider<UserAccountRepository> userAccountRepositoryProvider;
   private final Provider<CallsRepository> callsRepositoryProvider;
   private final Provider<LoadSeqByJidUseCase> loadSeqByJidUseCaseProvider;
   private final Provider<JingleSessionHolder> jingleSessionHolderProvider;
   private final Provider<MainUserRepository> repositoryProvider;
   private final Provider<JidFactory> jidFactoryProvider;
   private final Provider<MessagingProvider> messagingProviderProvider;
   private final Provider<Context> contextProvider;
   private final Provider<MessageIdGenerator> idGeneratorProvider;

   public CallSessionFactory(Provider<Context> contextProvider, Provider<JingleSessionHolder> jingleSessionHolderProvider, Provider<CallsRepository> callsRepositoryProvider, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<JidFactory> jidFactoryProvider, Provider<MessageIdGenerator> idGeneratorProvider, Provider<IdentityRepository> identityRepositoryProvider, Provider<LoadSeqByJidUseCase> loadSeqByJidUseCaseProvider, Provider<MainUserRepository> repositoryProvider, Provider<MessagingProvider> messagingProviderProvider) {
      // Assertions guard each provider against null only when enabled; with them off, a null slips
      // through and fails when createInstance dereferences it.
      assert contextProvider != null;

      this.contextProvider = contextProvider;
      assert jingleSessionHolderProvider != null;

      this.jingleSessionHolderProvider = jingleSessionHolderProvider;
      assert callsRepositoryProvider != null;

      this.callsRepositoryProvider = callsRepositoryProvider;
      assert userAccountRepositoryProvider != null;

      this.userAccountRepositoryProvider = userAccountRepositoryProvider;
      assert jidFactoryProvider != null;

      this.jidFactoryProvider = jidFactoryProvider;
      assert idGeneratorProvider != null;

      this.idGeneratorProvider = idGeneratorProvider;
      assert identityRepositoryProvider != null;

      this.identityRepositoryProvider = identityRepositoryProvider;
      assert loadSeqByJidUseCaseProvider != null;

      this.loadSeqByJidUseCaseProvider = loadSeqByJidUseCaseProvider;
      assert repositoryProvider != null;

      this.repositoryProvider = repositoryProvider;
      assert messagingProviderProvider != null;

      this.messagingProviderProvider = messagingProviderProvider;
   }

   /**
    * Static creator mirroring the constructor; each call yields a distinct factory, so no state is
    * shared between factories.
    */
   public static Factory<CallSessionManager> create(Provider<Context> contextProvider, Provider<JingleSessionHolder> jingleSessionHolderProvider, Provider<CallsRepository> callsRepositoryProvider, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<JidFactory> jidFactoryProvider, Provider<MessageIdGenerator> idGeneratorProvider, Provider<IdentityRepository> identityRepositoryProvider, Provider<LoadSeqByJidUseCase> loadSeqByJidUseCaseProvider, Provider<MainUserRepository> repositoryProvider, Provider<MessagingProvider> messagingProviderProvider) {
      return new CallSessionFactory(contextProvider, jingleSessionHolderProvider, callsRepositoryProvider, userAccountRepositoryProvider, jidFactoryProvider, idGeneratorProvider, identityRepositoryProvider, loadSeqByJidUseCaseProvider, repositoryProvider, messagingProviderProvider);
   }

   public CallSessionManager createInstance() {
      // Providers are resolved in argument order, left to right, so a provider whose get() has
      // side effects or can throw is invoked in that sequence. If one throws, the ones after it
      // are never queried and no manager is produced.
      return new CallSessionManager(this.contextProvider.get(), this.jingleSessionHolderProvider.get(), this.callsRepositoryProvider.get(), this.userAccountRepositoryProvider.get(), this.jidFactoryProvider.get(), this.idGeneratorProvider.get(), this.identityRepositoryProvider.get(), this.loadSeqByJidUseCaseProvider.get(), this.repositoryProvider.get(), this.messagingProviderProvider.get());
   }

   @Override
   public CallSessionManager get() {
      // Returns a fresh CallSessionManager on every call; a caller wanting one shared manager must
      // keep the first result itself.
      return this.createInstance();
   }
}
