/*
 * Supplies a new CallSession on each get, built from the current values of three providers: the
 * call controller, the repository and a scheduler. Nothing is cached between calls, and create
 * only wraps the constructor.
 */
package com.solvarel.voip;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CallSessionFactory2 implements Factory<CallSession> {
  private final Provider<VoipCallController> voipCallControllerProvider;

  private final Provider<VoipRepository> voipRepositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  public CallSessionFactory2(Provider<VoipCallController> voipCallControllerProvider,
      Provider<VoipRepository> voipRepositoryProvider, Provider<Scheduler> schedulerProvider) {  
    assert voipCallControllerProvider != null;
    this.voipCallControllerProvider = voipCallControllerProvider;
    assert voipRepositoryProvider != null;
    this.voipRepositoryProvider = voipRepositoryProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CallSession get() {
    // Arguments are evaluated left to right, so the controller provider is asked first and the
    // scheduler provider last; if one throws, the later ones are not called.
    return new CallSession(voipCallControllerProvider.get(), voipRepositoryProvider.get(), schedulerProvider.get());  
  }

  public static Factory<CallSession> create(Provider<VoipCallController> voipCallControllerProvider, Provider<VoipRepository> voipRepositoryProvider, Provider<Scheduler> schedulerProvider) {  
    return new CallSessionFactory2(voipCallControllerProvider, voipRepositoryProvider, schedulerProvider);
  }
}
