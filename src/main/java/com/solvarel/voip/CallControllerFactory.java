/*
 * Dagger factory for VoipCallController: five providers are stored at construction and read anew
 * on every get, each call producing a separate controller. create is a static alternative to the
 * constructor.
 */
package com.solvarel.voip;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds VoipCallController from five providers; toneManagerProvider supplies the ToneManager.
 */
public final class CallControllerFactory implements Factory<VoipCallController> {
  /**
   * Providers are kept rather than their values, so a change in what they return shows up in the
   * next controller built.
   */
  private final Provider<IncomingVoipProvider> incomingVoipProviderProvider;

  private final Provider<VoipServiceProvider> voipServiceProviderProvider;

  private final Provider<JingleSessionHolder> jingleSessionHolderProvider;

  private final Provider<ToneManager> toneManagerProvider;

  private final Provider<ProximitySensorProvider> proximitySensorProviderProvider;

  public CallControllerFactory(
      Provider<IncomingVoipProvider> incomingVoipProviderProvider, Provider<VoipServiceProvider> voipServiceProviderProvider,
      Provider<JingleSessionHolder> jingleSessionHolderProvider, Provider<ToneManager> toneManagerProvider,
      Provider<ProximitySensorProvider> proximitySensorProviderProvider) {
    // Null checks are asserts and run only when assertions are enabled.
    assert incomingVoipProviderProvider != null;
    this.incomingVoipProviderProvider = incomingVoipProviderProvider;
    assert voipServiceProviderProvider != null;
    this.voipServiceProviderProvider = voipServiceProviderProvider;
    assert jingleSessionHolderProvider != null;
    this.jingleSessionHolderProvider = jingleSessionHolderProvider;
    assert toneManagerProvider != null;
    this.toneManagerProvider = toneManagerProvider;
    assert proximitySensorProviderProvider != null;
    this.proximitySensorProviderProvider = proximitySensorProviderProvider;
  }

  @Override
  public VoipCallController get() {
    // get and createInstance share one construction path.
    return createInstance();
  }

  public VoipCallController createInstance() {
    // Arguments follow VoipCallController's constructor order: incoming provider, service
    // provider, session holder, tone manager, proximity sensor provider. Providers are queried
    // left to right.
    return new VoipCallController(incomingVoipProviderProvider.get(), voipServiceProviderProvider.get(), jingleSessionHolderProvider.get(), toneManagerProvider.get(), proximitySensorProviderProvider.get());
  }

  /**
   * Takes the same five providers in the same order as the constructor.
   */
  public static Factory<VoipCallController> create(
      Provider<IncomingVoipProvider> incomingVoipProviderProvider, Provider<VoipServiceProvider> voipServiceProviderProvider,
      Provider<JingleSessionHolder> jingleSessionHolderProvider, Provider<ToneManager> toneManagerProvider,
      Provider<ProximitySensorProvider> proximitySensorProviderProvider) {
    return new CallControllerFactory(incomingVoipProviderProvider, voipServiceProviderProvider, jingleSessionHolderProvider, toneManagerProvider, proximitySensorProviderProvider);
  }
}
