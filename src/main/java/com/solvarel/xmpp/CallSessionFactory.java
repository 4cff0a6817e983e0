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

/**
 * Builds a CallSessionManager from ten providers; every get() constructs a new manager and pulls
 * each dependency again.
 */
public final class CallSessionFactory implements Factory<CallSessionManager> {
   private final Provider<IdentityRepository> identityProvider;
   private final Provider<UserAccountRepository> sessionProvider;
   private final Provider<CallsRepository> callHistoryProvider;
   private final Provider<LoadSeqByJidUseCase> contactsProvider;
   private final Provider<JingleSessionHolder> voipProvider;
   private final Provider<MainUserRepository> repositoryProvider;
   private final Provider<JidFactory> xmppSessionProvider;
   private final Provider<MessagingProvider> storeProvider;
   private final Provider<Context> contextProvider;
   private final Provider<MessageIdGenerator> idGeneratorProvider;

   /**
    * Parameters are in the order createInstance passes them to the CallSessionManager constructor;
    * the field declaration order differs and carries no meaning.
    */
   public CallSessionFactory(Provider<Context> contextProvider, Provider<JingleSessionHolder> voipProvider, Provider<CallsRepository> callHistoryProvider, Provider<UserAccountRepository> sessionProvider, Provider<JidFactory> xmppSessionProvider, Provider<MessageIdGenerator> idGeneratorProvider, Provider<IdentityRepository> identityProvider, Provider<LoadSeqByJidUseCase> contactsProvider, Provider<MainUserRepository> repositoryProvider, Provider<MessagingProvider> storeProvider) {
      // Each assert runs only with assertions enabled; without them a null provider is stored and
      // fails only when createInstance calls get() on it.
      assert contextProvider != null;

      this.contextProvider = contextProvider;
      assert voipProvider != null;

      this.voipProvider = voipProvider;
      assert callHistoryProvider != null;

      this.callHistoryProvider = callHistoryProvider;
      assert sessionProvider != null;

      this.sessionProvider = sessionProvider;
      assert xmppSessionProvider != null;

      this.xmppSessionProvider = xmppSessionProvider;
      assert idGeneratorProvider != null;

      this.idGeneratorProvider = idGeneratorProvider;
      assert identityProvider != null;

      this.identityProvider = identityProvider;
      assert contactsProvider != null;

      this.contactsProvider = contactsProvider;
      assert repositoryProvider != null;

      this.repositoryProvider = repositoryProvider;
      assert storeProvider != null;

      this.storeProvider = storeProvider;
   }

   public static Factory<CallSessionManager> create(Provider<Context> contextProvider, Provider<JingleSessionHolder> voipProvider, Provider<CallsRepository> callHistoryProvider, Provider<UserAccountRepository> sessionProvider, Provider<JidFactory> xmppSessionProvider, Provider<MessageIdGenerator> idGeneratorProvider, Provider<IdentityRepository> identityProvider, Provider<LoadSeqByJidUseCase> contactsProvider, Provider<MainUserRepository> repositoryProvider, Provider<MessagingProvider> storeProvider) {
      return new CallSessionFactory(contextProvider, voipProvider, callHistoryProvider, sessionProvider, xmppSessionProvider, idGeneratorProvider, identityProvider, contactsProvider, repositoryProvider, storeProvider);
   }

   public CallSessionManager createInstance() {
      // Java evaluates these arguments left to right, so each provider is asked in this exact
      // order, and any side effect of one happens before the next.
      return new CallSessionManager(this.contextProvider.get(), this.voipProvider.get(), this.callHistoryProvider.get(), this.sessionProvider.get(), this.xmppSessionProvider.get(), this.idGeneratorProvider.get(), this.identityProvider.get(), this.contactsProvider.get(), this.repositoryProvider.get(), this.storeProvider.get());
   }

   @Override
   public CallSessionManager get() {
      return this.createInstance();
   }
}
