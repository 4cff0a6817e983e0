/*
 * Builds a SmackConnectionFactory from five injected inputs: sets of StanzaListenerHolder,
 * SmackIqRequestHandlerHolder, ExtensionProvider and IqExtensionProvider, plus a
 * CertificatePinnerConfig. Each create() or get() call asks all five Providers again and
 * constructs a new SmackConnectionFactory. The sets and config it receives are whatever the
 * Providers yield at that moment.
 */
package com.solvarel.xmpp.smack;

import com.solvarel.common.network.CertificatePinnerConfig;
import com.solvarel.xmpp.model.ExtensionProvider;
import com.solvarel.xmpp.model.IqExtensionProvider;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class SmackConnectionFactory2
  implements Factory
{
  private final Provider<Set<StanzaListenerHolder>> stanzaListenerHoldersProvider;
  private final Provider<Set<SmackIqRequestHandlerHolder>> iqRequestHoldersProvider;
  private final Provider<Set<ExtensionProvider>> extensionsProvider;
  private final Provider<Set<IqExtensionProvider>> iqExtensionProvidersProvider;
  private final Provider<CertificatePinnerConfig> configProvider;
  
  @Override
  public Object get()
  {
    // get() is the untyped path into create().
    return create();
  }
  
  public SmackConnectionFactory2(Provider<Set<StanzaListenerHolder>> stanzaListenerHoldersProvider, Provider<Set<SmackIqRequestHandlerHolder>> iqRequestHoldersProvider, Provider<Set<ExtensionProvider>> extensionsProvider, Provider<Set<IqExtensionProvider>> iqExtensionProvidersProvider, Provider<CertificatePinnerConfig> configProvider)
  {
    // These asserts check only with assertions enabled. When they are disabled, a null Provider is
    // accepted here and the failure moves to create().
    assert (stanzaListenerHoldersProvider != null);
    this.stanzaListenerHoldersProvider = stanzaListenerHoldersProvider;
    assert (iqRequestHoldersProvider != null);
    this.iqRequestHoldersProvider = iqRequestHoldersProvider;
    assert (extensionsProvider != null);
    this.extensionsProvider = extensionsProvider;
    assert (iqExtensionProvidersProvider != null);
    this.iqExtensionProvidersProvider = iqExtensionProvidersProvider;
    assert (configProvider != null);
    this.configProvider = configProvider;
  }
  
  public SmackConnectionFactory create()
  {
    // Sets are forwarded as returned, empty ones included, in the order the SmackConnectionFactory
    // constructor takes them.
    return new SmackConnectionFactory(this.stanzaListenerHoldersProvider.get(), this.iqRequestHoldersProvider.get(), this.extensionsProvider.get(), this.iqExtensionProvidersProvider.get(), this.configProvider.get());
  }
  
  /**
   * Typed static entry point returning Factory<SmackConnectionFactory>, unlike the raw Factory the
   * class implements.
   */
  public static Factory<SmackConnectionFactory> create(Provider<Set<StanzaListenerHolder>> stanzaListenerHoldersProvider, Provider<Set<SmackIqRequestHandlerHolder>> iqRequestHoldersProvider, Provider<Set<ExtensionProvider>> extensionsProvider, Provider<Set<IqExtensionProvider>> iqExtensionProvidersProvider, Provider<CertificatePinnerConfig> configProvider)
  {
    return new SmackConnectionFactory2(stanzaListenerHoldersProvider, iqRequestHoldersProvider, extensionsProvider, iqExtensionProvidersProvider, configProvider);
  }
}
