package com.solvarel.voip;

import com.solvarel.common.prefs.Prefs;
import com.solvarel.xmpp.MessageIdGenerator;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.MessagingProvider;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces VoipMessenger instances; each provider's type, not its name, says what it
 * supplies.
 */
public final class CallSessionFactory implements Factory<VoipMessenger> {
  private final Provider<MessagingProvider> providersProvider;

  private final Provider<UserAccountRepository> mediaProvider;

  private final Provider<MessageIdGenerator> xmppStreamProvider;

  private final Provider<JidFactory> jingleConfigProvider;

  private final Provider<Prefs> prefsProvider;

  public CallSessionFactory(Provider<MessagingProvider> providersProvider,
                            Provider<UserAccountRepository> mediaProvider, Provider<MessageIdGenerator> xmppStreamProvider,
                            Provider<JidFactory> jingleConfigProvider, Provider<Prefs> prefsProvider) {
    // Checked only when assertions are on; otherwise a null provider fails at createInstance.
    assert providersProvider != null;
    this.providersProvider = providersProvider;
    assert mediaProvider != null;
    this.mediaProvider = mediaProvider;
    assert xmppStreamProvider != null;
    this.xmppStreamProvider = xmppStreamProvider;
    assert jingleConfigProvider != null;
    this.jingleConfigProvider = jingleConfigProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Forwards to createInstance, so both paths build identical handlers.
   */
  @Override
  public VoipMessenger get() {
    return createInstance();
  }

  /**
   * Creates a new handler per call; the arguments follow the VoipMessenger constructor order,
   * e.g. prefsProvider last.
   */
  public VoipMessenger createInstance() {
    return new VoipMessenger(providersProvider.get(), mediaProvider.get(), xmppStreamProvider.get(), jingleConfigProvider.get(), prefsProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same argument order.
   */
  public static Factory<VoipMessenger> create(Provider<MessagingProvider> providersProvider, Provider<UserAccountRepository> mediaProvider, Provider<MessageIdGenerator> xmppStreamProvider, Provider<JidFactory> jingleConfigProvider, Provider<Prefs> prefsProvider) {
    return new CallSessionFactory(providersProvider, mediaProvider, xmppStreamProvider, jingleConfigProvider, prefsProvider);
  }

}
