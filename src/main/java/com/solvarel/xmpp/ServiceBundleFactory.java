package com.solvarel.xmpp;

import com.solvarel.common.TimeProvider;
import com.solvarel.common.response.ParserProvider;
import com.solvarel.encrypted.dao.JingleCredentialsDao;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.MessagingProvider;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces the concrete LoadJingleCredentialsUseCaseImpl from seven providers; each get() makes a
 * new instance.
 */
public final class ServiceBundleFactory implements Factory<LoadJingleCredentialsUseCaseImpl> {
   private final Provider<TimeProvider> commonProvider;
   private final Provider<MessageIdGenerator> idGeneratorProvider;
   private final Provider<MessagingProvider> storeProvider;
   private final Provider<JingleCredentialsDao> encryptedProvider;
   private final Provider<JidFactory> xmppSessionProvider;
   private final Provider<ParserProvider> cacheProvider;
   private final Provider<UserAccountRepository> sessionProvider;

   /**
    * encryptedProvider comes first. The parameters follow the LoadJingleCredentialsUseCaseImpl
    * constructor order used in createInstance, not the field order above. Asserts run only with
    * assertions enabled.
    */
   public ServiceBundleFactory(Provider<JingleCredentialsDao> encryptedProvider, Provider<TimeProvider> commonProvider, Provider<MessagingProvider> storeProvider, Provider<UserAccountRepository> sessionProvider, Provider<MessageIdGenerator> idGeneratorProvider, Provider<JidFactory> xmppSessionProvider, Provider<ParserProvider> cacheProvider) {
      assert encryptedProvider != null;

      this.encryptedProvider = encryptedProvider;
      assert commonProvider != null;

      this.commonProvider = commonProvider;
      assert storeProvider != null;

      this.storeProvider = storeProvider;
      assert sessionProvider != null;

      this.sessionProvider = sessionProvider;
      assert idGeneratorProvider != null;

      this.idGeneratorProvider = idGeneratorProvider;
      assert xmppSessionProvider != null;

      this.xmppSessionProvider = xmppSessionProvider;
      assert cacheProvider != null;

      this.cacheProvider = cacheProvider;
   }

   public static Factory<LoadJingleCredentialsUseCaseImpl> create(Provider<JingleCredentialsDao> encryptedProvider, Provider<TimeProvider> commonProvider, Provider<MessagingProvider> storeProvider, Provider<UserAccountRepository> sessionProvider, Provider<MessageIdGenerator> idGeneratorProvider, Provider<JidFactory> xmppSessionProvider, Provider<ParserProvider> cacheProvider) {
      return new ServiceBundleFactory(encryptedProvider, commonProvider, storeProvider, sessionProvider, idGeneratorProvider, xmppSessionProvider, cacheProvider);
   }

   public LoadJingleCredentialsUseCaseImpl createInstance() {
      // The seven dependencies are fetched once here, when the instance is built, and the
      // constructor receives the fetched values, not the providers.
      return new LoadJingleCredentialsUseCaseImpl(this.encryptedProvider.get(), this.commonProvider.get(), this.storeProvider.get(), this.sessionProvider.get(), this.idGeneratorProvider.get(), this.xmppSessionProvider.get(), this.cacheProvider.get());
   }

   @Override
   public LoadJingleCredentialsUseCaseImpl get() {
      return this.createInstance();
   }
}
