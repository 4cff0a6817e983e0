package com.solvarel.voip.cdr;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MissedCallPresenterFactory implements Factory<BatchCallDetailsRecordUseCase> {
  private final Provider<MissedCallNotificationProvider> notifierProvider;

  /**
   * Null is rejected only when assertions are enabled.
   */
  public MissedCallPresenterFactory(Provider<MissedCallNotificationProvider> notifierProvider) {  
    assert notifierProvider != null;
    this.notifierProvider = notifierProvider;
  }

  /**
   * Each call creates a new BatchCallDetailsRecordUseCase around whatever
   * MissedCallNotificationProvider the provider returns then.
   */
  @Override
  public BatchCallDetailsRecordUseCase get() {  
    return new BatchCallDetailsRecordUseCase(notifierProvider.get());
  }

  public static Factory<BatchCallDetailsRecordUseCase> create(Provider<MissedCallNotificationProvider> notifierProvider) {  
    return new MissedCallPresenterFactory(notifierProvider);
  }
}
