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
  private final Provider<Set<StanzaListenerHolder>> handlersProvider;
  private final Provider<Set<SmackIqRequestHandlerHolder>> listenersProvider;
  private final Provider<Set<ExtensionProvider>> extensionsProvider;
  private final Provider<Set<IqExtensionProvider>> filtersProvider;
  private final Provider<CertificatePinnerConfig> configProvider;
  
  @Override
  public Object get()
  {
    return create();
  }
  
  public SmackConnectionFactory2(Provider<Set<StanzaListenerHolder>> handlersProvider, Provider<Set<SmackIqRequestHandlerHolder>> listenersProvider, Provider<Set<ExtensionProvider>> extensionsProvider, Provider<Set<IqExtensionProvider>> filtersProvider, Provider<CertificatePinnerConfig> configProvider)
  {
    // These assertions are skipped unless enabled; a null provider then surfaces as a
    // NullPointerException in create().
    assert (handlersProvider != null);
    this.handlersProvider = handlersProvider;
    assert (listenersProvider != null);
    this.listenersProvider = listenersProvider;
    assert (extensionsProvider != null);
    this.extensionsProvider = extensionsProvider;
    assert (filtersProvider != null);
    this.filtersProvider = filtersProvider;
    assert (configProvider != null);
    this.configProvider = configProvider;
  }
  
  public SmackConnectionFactory create()
  {
    // Builds a new SmackConnectionFactory per call. The four sets and the pinning config are taken
    // from their providers in argument order, which must match the constructor's parameters.
    return new SmackConnectionFactory(this.handlersProvider.get(), this.listenersProvider.get(), this.extensionsProvider.get(), this.filtersProvider.get(), this.configProvider.get());
  }
  
  public static Factory<SmackConnectionFactory> create(Provider<Set<StanzaListenerHolder>> handlersProvider, Provider<Set<SmackIqRequestHandlerHolder>> listenersProvider, Provider<Set<ExtensionProvider>> extensionsProvider, Provider<Set<IqExtensionProvider>> filtersProvider, Provider<CertificatePinnerConfig> configProvider)
  {
    // Returns a factory for SmackConnectionFactory, not for this class.
    return new SmackConnectionFactory2(handlersProvider, listenersProvider, extensionsProvider, filtersProvider, configProvider);
  }
}
