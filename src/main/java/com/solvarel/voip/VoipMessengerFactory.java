/*
 * Supplies VoipMessenger instances to Dagger. The constructor keeps five providers, and create()
 * wraps them in a new factory. Each get() calls every provider once and passes the results in the
 * order VoipMessenger's constructor expects, so two get() calls give two separate messengers built
 * from whatever the providers return at that time.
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
 * Builds a new VoipMessenger on each get(), reading the providers in constructor order.
 */
public final class VoipMessengerFactory implements Factory<VoipMessenger> {
  private final Provider<MessagingProvider> messagingProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<MessageIdGenerator> messageIdGeneratorProvider;

  private final Provider<JidFactory> jidFactoryProvider;

  private final Provider<Prefs> prefsProvider;

  public VoipMessengerFactory(Provider<MessagingProvider> messagingProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<MessageIdGenerator> messageIdGeneratorProvider, Provider<JidFactory> jidFactoryProvider,
      Provider<Prefs> prefsProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null provider fails
    // later, in get().
    assert messagingProvider != null;
    this.messagingProvider = messagingProvider;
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
    // The argument order must follow VoipMessenger's constructor.
    return new VoipMessenger(messagingProvider.get(), userAccountRepositoryProvider.get(),
        messageIdGeneratorProvider.get(), jidFactoryProvider.get(), prefsProvider.get());
  }

  public static Factory<VoipMessenger> create(Provider<MessagingProvider> messagingProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<MessageIdGenerator> messageIdGeneratorProvider, Provider<JidFactory> jidFactoryProvider,
      Provider<Prefs> prefsProvider) {
    return new VoipMessengerFactory(messagingProvider, userAccountRepositoryProvider,
        messageIdGeneratorProvider, jidFactoryProvider, prefsProvider);
  }
}
