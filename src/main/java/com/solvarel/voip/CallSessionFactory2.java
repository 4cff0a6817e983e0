package com.solvarel.voip;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CallSessionFactory2 implements Factory<CallSession> {
  private final Provider<VoipCallController> eventSourceProvider;

  private final Provider<VoipRepository> stateTrackerProvider;

  private final Provider<Scheduler> schedulerProvider;

  public CallSessionFactory2(Provider<VoipCallController> eventSourceProvider,
      Provider<VoipRepository> stateTrackerProvider, Provider<Scheduler> schedulerProvider) {  
    // These null checks run only when assertions are enabled.
    assert eventSourceProvider != null;
    this.eventSourceProvider = eventSourceProvider;
    assert stateTrackerProvider != null;
    this.stateTrackerProvider = stateTrackerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Every call builds a new CallSession from each provider's current value; argument order must
   * match the CallSession constructor.
   */
  @Override
  public CallSession get() {
    return new CallSession(eventSourceProvider.get(), stateTrackerProvider.get(), schedulerProvider.get());  
  }

  public static Factory<CallSession> create(Provider<VoipCallController> eventSourceProvider, Provider<VoipRepository> stateTrackerProvider, Provider<Scheduler> schedulerProvider) {  
    return new CallSessionFactory2(eventSourceProvider, stateTrackerProvider, schedulerProvider);
  }
}
