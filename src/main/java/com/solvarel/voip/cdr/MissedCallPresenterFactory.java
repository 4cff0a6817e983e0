package com.solvarel.voip.cdr;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MissedCallPresenterFactory implements Factory<CallDetailsRecordUseCase> {
  private final Provider<MissedCallNotificationProvider> notifierProvider;

  /**
   * Null is rejected only when assertions are enabled.
   */
  public MissedCallPresenterFactory(Provider<MissedCallNotificationProvider> notifierProvider) {  
    assert notifierProvider != null;
    this.notifierProvider = notifierProvider;
  }

  /**
   * Each call creates a new CallDetailsRecordUseCase around whatever
   * MissedCallNotificationProvider the provider returns then.
   */
  @Override
  public CallDetailsRecordUseCase get() {  
    return new CallDetailsRecordUseCase(notifierProvider.get());
  }

  public static Factory<CallDetailsRecordUseCase> create(Provider<MissedCallNotificationProvider> notifierProvider) {  
    return new MissedCallPresenterFactory(notifierProvider);
  }
}
