/*
 * Builds FetchHistoryUseCase objects in two steps. createInstance() first constructs one from nine
 * providers: user accounts, messaging, conversation storage, the set of XMPP message handlers, the
 * stanza stream, message IDs, preferences, JID creation and a Scheduler. It then hands the object
 * to the MembersInjector so its injected fields are filled before it is returned. The constructor
 * and create() take the injector first and the providers in constructor-argument order. Nothing is
 * cached, and each get() yields a new, fully injected use case.
 */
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

public final class ManagedXmppFactory implements Factory<FetchHistoryUseCase> {
   /**
    * Applied after construction, so field-injected members are not yet set while the
    * FetchHistoryUseCase constructor runs.
    */
   private final MembersInjector<FetchHistoryUseCase> membersInjector;
   private final Provider<MessageIdGenerator> idGeneratorProvider;
   private final Provider<StanzaStreamService<XmppMessage>> stanzaServiceProvider;
   private final Provider<ConversationDao> conversationDaoProvider;
   private final Provider<MessagingProvider> messagingProviderProvider;
   /**
    * Yields a Set of HandleXmppMessageUseCase handlers, delivered to the use case as one
    * collection.
    */
   private final Provider<Set<HandleXmppMessageUseCase>> interactorsProvider;
   private final Provider<JidFactory> jidFactoryProvider;
   private final Provider<Prefs> prefsProvider;
   private final Provider<UserAccountRepository> userAccountRepositoryProvider;
   private final Provider<Scheduler> schedulerProvider;

   public ManagedXmppFactory(MembersInjector<FetchHistoryUseCase> membersInjector, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<MessagingProvider> messagingProviderProvider, Provider<ConversationDao> conversationDaoProvider, Provider<Set<HandleXmppMessageUseCase>> interactorsProvider, Provider<StanzaStreamService<XmppMessage>> stanzaServiceProvider, Provider<MessageIdGenerator> idGeneratorProvider, Provider<Prefs> prefsProvider, Provider<JidFactory> jidFactoryProvider, Provider<Scheduler> schedulerProvider) {
      // Assertions run only when enabled; a null injector or provider otherwise surfaces as a
      // NullPointerException during createInstance.
      assert membersInjector != null;

      this.membersInjector = membersInjector;
      assert userAccountRepositoryProvider != null;

      this.userAccountRepositoryProvider = userAccountRepositoryProvider;
      assert messagingProviderProvider != null;

      this.messagingProviderProvider = messagingProviderProvider;
      assert conversationDaoProvider != null;

      this.conversationDaoProvider = conversationDaoProvider;
      assert interactorsProvider != null;

      this.interactorsProvider = interactorsProvider;
      assert stanzaServiceProvider != null;

      this.stanzaServiceProvider = stanzaServiceProvider;
      assert idGeneratorProvider != null;

      this.idGeneratorProvider = idGeneratorProvider;
      assert prefsProvider != null;

      this.prefsProvider = prefsProvider;
      assert jidFactoryProvider != null;

      this.jidFactoryProvider = jidFactoryProvider;
      assert schedulerProvider != null;

      this.schedulerProvider = schedulerProvider;
   }

   public static Factory<FetchHistoryUseCase> create(MembersInjector<FetchHistoryUseCase> membersInjector, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<MessagingProvider> messagingProviderProvider, Provider<ConversationDao> conversationDaoProvider, Provider<Set<HandleXmppMessageUseCase>> interactorsProvider, Provider<StanzaStreamService<XmppMessage>> stanzaServiceProvider, Provider<MessageIdGenerator> idGeneratorProvider, Provider<Prefs> prefsProvider, Provider<JidFactory> jidFactoryProvider, Provider<Scheduler> schedulerProvider) {
      return new ManagedXmppFactory(membersInjector, userAccountRepositoryProvider, messagingProviderProvider, conversationDaoProvider, interactorsProvider, stanzaServiceProvider, idGeneratorProvider, prefsProvider, jidFactoryProvider, schedulerProvider);
   }

   public FetchHistoryUseCase createInstance() {
      // MembersInjectors.injectMembers runs the injector on the new object and returns that same
      // object, so the caller receives the instance only after field injection. Constructor
      // arguments are resolved left to right before injection starts.
      return MembersInjectors.injectMembers(this.membersInjector, new FetchHistoryUseCase(this.userAccountRepositoryProvider.get(), this.messagingProviderProvider.get(), this.conversationDaoProvider.get(), this.interactorsProvider.get(), this.stanzaServiceProvider.get(), this.idGeneratorProvider.get(), this.prefsProvider.get(), this.jidFactoryProvider.get(), this.schedulerProvider.get()));
   }

   @Override
   public FetchHistoryUseCase get() {
      // Each call goes through createInstance, so two get() calls produce two use cases that share
      // collaborators only if the providers return shared ones.
      return this.createInstance();
   }
}
