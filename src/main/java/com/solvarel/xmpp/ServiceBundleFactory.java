/*
 * Produces LoadJingleCredentialsUseCaseImpl instances, wiring in a Jingle credentials DAO, a time
 * source, messaging, user accounts, message ID generation, JID creation and a parser provider.
 * create() and the constructor only store the seven providers. The work happens in get(), which
 * calls createInstance() and resolves every provider once for a new use case. No result is cached,
 * so repeated get() calls build independent use cases.
 */
package com.solvarel.xmpp;

import com.solvarel.common.TimeProvider;
import com.solvarel.common.response.ParserProvider;
import com.solvarel.encrypted.dao.JingleCredentialsDao;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.MessagingProvider;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceBundleFactory implements Factory<LoadJingleCredentialsUseCaseImpl> {
   private final Provider<TimeProvider> timeProviderProvider;
   private final Provider<MessageIdGenerator> idGeneratorProvider;
   private final Provider<MessagingProvider> messagingProviderProvider;
   /**
    * Storage access for Jingle credentials, handed to the use case as its first constructor
    * argument.
    */
   private final Provider<JingleCredentialsDao> jingleCredentialsDaoProvider;
   private final Provider<JidFactory> jidFactoryProvider;
   /**
    * Parser provider, supplied last to the use case constructor.
    */
   private final Provider<ParserProvider> parserProviderProvider;
   private final Provider<UserAccountRepository> userAccountRepositoryProvider;

   /**
    * jingleCredentialsDaoProvider comes first. The parameters follow the LoadJingleCredentialsUseCaseImpl
    * constructor order used in createInstance, not the field order above. Asserts run only with
    * assertions enabled.
    */
   public ServiceBundleFactory(Provider<JingleCredentialsDao> jingleCredentialsDaoProvider, Provider<TimeProvider> timeProviderProvider, Provider<MessagingProvider> messagingProviderProvider, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<MessageIdGenerator> idGeneratorProvider, Provider<JidFactory> jidFactoryProvider, Provider<ParserProvider> parserProviderProvider) {
      assert jingleCredentialsDaoProvider != null;

      this.jingleCredentialsDaoProvider = jingleCredentialsDaoProvider;
      assert timeProviderProvider != null;

      this.timeProviderProvider = timeProviderProvider;
      assert messagingProviderProvider != null;

      this.messagingProviderProvider = messagingProviderProvider;
      assert userAccountRepositoryProvider != null;

      this.userAccountRepositoryProvider = userAccountRepositoryProvider;
      assert idGeneratorProvider != null;

      this.idGeneratorProvider = idGeneratorProvider;
      assert jidFactoryProvider != null;

      this.jidFactoryProvider = jidFactoryProvider;
      assert parserProviderProvider != null;

      this.parserProviderProvider = parserProviderProvider;
   }

   /**
    * Static creator with the constructor's parameter order; it returns a new factory each time and
    * checks its arguments only through the constructor's asserts.
    */
   public static Factory<LoadJingleCredentialsUseCaseImpl> create(Provider<JingleCredentialsDao> jingleCredentialsDaoProvider, Provider<TimeProvider> timeProviderProvider, Provider<MessagingProvider> messagingProviderProvider, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<MessageIdGenerator> idGeneratorProvider, Provider<JidFactory> jidFactoryProvider, Provider<ParserProvider> parserProviderProvider) {
      return new ServiceBundleFactory(jingleCredentialsDaoProvider, timeProviderProvider, messagingProviderProvider, userAccountRepositoryProvider, idGeneratorProvider, jidFactoryProvider, parserProviderProvider);
   }

   public LoadJingleCredentialsUseCaseImpl createInstance() {
      // Provider lookups happen left to right in this argument order; if any get() throws, later
      // providers are not queried and no use case is returned.
      return new LoadJingleCredentialsUseCaseImpl(this.jingleCredentialsDaoProvider.get(), this.timeProviderProvider.get(), this.messagingProviderProvider.get(), this.userAccountRepositoryProvider.get(), this.idGeneratorProvider.get(), this.jidFactoryProvider.get(), this.parserProviderProvider.get());
   }

   @Override
   public LoadJingleCredentialsUseCaseImpl get() {
      // Returns a new LoadJingleCredentialsUseCaseImpl on every call; keep the returned object if
      // one shared instance is needed.
      return this.createInstance();
   }
}
