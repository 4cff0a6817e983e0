/*
 * Dagger factory for VoipMessenger built from five providers covering messaging, account data,
 * message ids, jid creation and Prefs. The constructor or create stores the providers, and every
 * get goes through createInstance to build a fresh messenger from their current values.
 */
package com.solvarel.voip;

import com.solvarel.common.prefs.Prefs;
import com.solvarel.xmpp.MessageIdGenerator;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.MessagingProvider;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces VoipMessenger instances.
 */
public final class CallSessionFactory implements Factory<VoipMessenger> {
  private final Provider<MessagingProvider> messagingProviderProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<MessageIdGenerator> messageIdGeneratorProvider;

  private final Provider<JidFactory> jidFactoryProvider;

  private final Provider<Prefs> prefsProvider;

  public CallSessionFactory(Provider<MessagingProvider> messagingProviderProvider,
                            Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<MessageIdGenerator> messageIdGeneratorProvider,
                            Provider<JidFactory> jidFactoryProvider, Provider<Prefs> prefsProvider) {
    // Asserts guard each provider only when the JVM has assertions enabled; otherwise a null
    // provider fails at the first get.
    assert messagingProviderProvider != null;
    this.messagingProviderProvider = messagingProviderProvider;
    assert userAccountRepositoryProvider != null;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    assert messageIdGeneratorProvider != null;
    this.messageIdGeneratorProvider = messageIdGeneratorProvider;
    assert jidFactoryProvider != null;
    this.jidFactoryProvider = jidFactoryProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public VoipMessenger get() {
    // Delegates so that get and direct createInstance calls build messengers identically.
    return createInstance();
  }

  /**
   * Creates a new handler per call; the arguments follow the VoipMessenger constructor order,
   * e.g. prefsProvider last.
   */
  public VoipMessenger createInstance() {
    // Providers are queried left to right, so any work they do happens messaging first and Prefs
    // last. An exception from one stops the build and returns no messenger.
    return new VoipMessenger(messagingProviderProvider.get(), userAccountRepositoryProvider.get(), messageIdGeneratorProvider.get(), jidFactoryProvider.get(), prefsProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static Factory<VoipMessenger> create(Provider<MessagingProvider> messagingProviderProvider, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<MessageIdGenerator> messageIdGeneratorProvider, Provider<JidFactory> jidFactoryProvider, Provider<Prefs> prefsProvider) {
    return new CallSessionFactory(messagingProviderProvider, userAccountRepositoryProvider, messageIdGeneratorProvider, jidFactoryProvider, prefsProvider);
  }

}
