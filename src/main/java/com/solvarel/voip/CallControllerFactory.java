package com.solvarel.voip;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds VoipCallController from five providers; stateProvider supplies the ToneManager.
 */
public final class CallControllerFactory implements Factory<VoipCallController> {
  private final Provider<IncomingVoipProvider> incomingHandlerProvider;

  private final Provider<VoipServiceProvider> notifierProvider;

  private final Provider<JingleSessionHolder> sessionProvider;

  private final Provider<ToneManager> stateProvider;

  private final Provider<ProximitySensorProvider> timerProvider;

  public CallControllerFactory(
      Provider<IncomingVoipProvider> incomingHandlerProvider, Provider<VoipServiceProvider> notifierProvider,
      Provider<JingleSessionHolder> sessionProvider, Provider<ToneManager> stateProvider,
      Provider<ProximitySensorProvider> timerProvider) {
    // Assertions are usually disabled at run time, so these null checks may not run.
    assert incomingHandlerProvider != null;
    this.incomingHandlerProvider = incomingHandlerProvider;
    assert notifierProvider != null;
    this.notifierProvider = notifierProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
    assert timerProvider != null;
    this.timerProvider = timerProvider;
  }

  @Override
  public VoipCallController get() {
    return createInstance();
  }

  public VoipCallController createInstance() {
    // Each call creates a new controller and pulls fresh values from all five providers, in
    // constructor order.
    return new VoipCallController(incomingHandlerProvider.get(), notifierProvider.get(), sessionProvider.get(), stateProvider.get(), timerProvider.get());
  }

  /**
   * Takes the same arguments, in the same order, as the constructor.
   */
  public static Factory<VoipCallController> create(
      Provider<IncomingVoipProvider> incomingHandlerProvider, Provider<VoipServiceProvider> notifierProvider,
      Provider<JingleSessionHolder> sessionProvider, Provider<ToneManager> stateProvider,
      Provider<ProximitySensorProvider> timerProvider) {
    return new CallControllerFactory(incomingHandlerProvider, notifierProvider, sessionProvider, stateProvider, timerProvider);
  }
}
