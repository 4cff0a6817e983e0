package com.solvarel.xmpp;

import com.solvarel.common.prefs.Prefs;
import com.solvarel.db.chat.dao.ConversationDao;
import com.solvarel.xmpp.interactors.HandleXmppMessageUseCase;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.model.XmppMessage;
import com.solvarel.xmpp.providers.MessagingProvider;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Provider;

/**
 * Builds a FetchHistoryUseCase in two steps: constructor injection with nine providers, then
 * injection through membersInjector on the new object.
 */
public final class ManagedXmppFactory implements Factory<FetchHistoryUseCase> {
   private final MembersInjector<FetchHistoryUseCase> membersInjector;
   private final Provider<MessageIdGenerator> idGeneratorProvider;
   private final Provider<StanzaStreamService<XmppMessage>> stanzaServiceProvider;
   private final Provider<ConversationDao> chatStoreProvider;
   private final Provider<MessagingProvider> storeProvider;
   private final Provider<Set<HandleXmppMessageUseCase>> interactorsProvider;
   private final Provider<JidFactory> xmppSessionProvider;
   private final Provider<Prefs> prefsProvider;
   private final Provider<UserAccountRepository> sessionProvider;
   private final Provider<Scheduler> schedulerProvider;

   /**
    * membersInjector comes first. The provider parameters after it follow the FetchHistoryUseCase
    * constructor argument order, not the field declaration order above. Each assert runs only with
    * assertions enabled.
    */
   public ManagedXmppFactory(MembersInjector<FetchHistoryUseCase> membersInjector, Provider<UserAccountRepository> sessionProvider, Provider<MessagingProvider> storeProvider, Provider<ConversationDao> chatStoreProvider, Provider<Set<HandleXmppMessageUseCase>> interactorsProvider, Provider<StanzaStreamService<XmppMessage>> stanzaServiceProvider, Provider<MessageIdGenerator> idGeneratorProvider, Provider<Prefs> prefsProvider, Provider<JidFactory> xmppSessionProvider, Provider<Scheduler> schedulerProvider) {
      assert membersInjector != null;

      this.membersInjector = membersInjector;
      assert sessionProvider != null;

      this.sessionProvider = sessionProvider;
      assert storeProvider != null;

      this.storeProvider = storeProvider;
      assert chatStoreProvider != null;

      this.chatStoreProvider = chatStoreProvider;
      assert interactorsProvider != null;

      this.interactorsProvider = interactorsProvider;
      assert stanzaServiceProvider != null;

      this.stanzaServiceProvider = stanzaServiceProvider;
      assert idGeneratorProvider != null;

      this.idGeneratorProvider = idGeneratorProvider;
      assert prefsProvider != null;

      this.prefsProvider = prefsProvider;
      assert xmppSessionProvider != null;

      this.xmppSessionProvider = xmppSessionProvider;
      assert schedulerProvider != null;

      this.schedulerProvider = schedulerProvider;
   }

   public static Factory<FetchHistoryUseCase> create(MembersInjector<FetchHistoryUseCase> membersInjector, Provider<UserAccountRepository> sessionProvider, Provider<MessagingProvider> storeProvider, Provider<ConversationDao> chatStoreProvider, Provider<Set<HandleXmppMessageUseCase>> interactorsProvider, Provider<StanzaStreamService<XmppMessage>> stanzaServiceProvider, Provider<MessageIdGenerator> idGeneratorProvider, Provider<Prefs> prefsProvider, Provider<JidFactory> xmppSessionProvider, Provider<Scheduler> schedulerProvider) {
      return new ManagedXmppFactory(membersInjector, sessionProvider, storeProvider, chatStoreProvider, interactorsProvider, stanzaServiceProvider, idGeneratorProvider, prefsProvider, xmppSessionProvider, schedulerProvider);
   }

   public FetchHistoryUseCase createInstance() {
      // The object is fully constructed before membersInjector runs, so members it injects are not
      // yet set while the FetchHistoryUseCase constructor executes. Every call builds and injects
      // a fresh instance.
      return MembersInjectors.injectMembers(this.membersInjector, new FetchHistoryUseCase(this.sessionProvider.get(), this.storeProvider.get(), this.chatStoreProvider.get(), this.interactorsProvider.get(), this.stanzaServiceProvider.get(), this.idGeneratorProvider.get(), this.prefsProvider.get(), this.xmppSessionProvider.get(), this.schedulerProvider.get()));
   }

   @Override
   public FetchHistoryUseCase get() {
      return this.createInstance();
   }
}
