/*
 * Supplies CallDetailsRecordUseCase instances, each wrapping the missed-call notification provider
 * obtained when it is requested; the constructor only stores the provider, and create is a static
 * shorthand for it.
 */
package com.solvarel.voip.cdr;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MissedCallPresenterFactory implements Factory<CallDetailsRecordUseCase> {
  private final Provider<MissedCallNotificationProvider> missedCallNotificationProviderProvider;

  public MissedCallPresenterFactory(Provider<MissedCallNotificationProvider> missedCallNotificationProviderProvider) {  
    // With assertions disabled, a null argument is stored here and only fails when get calls it.
    assert missedCallNotificationProviderProvider != null;
    this.missedCallNotificationProviderProvider = missedCallNotificationProviderProvider;
  }

  /**
   * Each call creates a new CallDetailsRecordUseCase around whatever
   * MissedCallNotificationProvider the provider returns then.
   */
  @Override
  public CallDetailsRecordUseCase get() {  
    return new CallDetailsRecordUseCase(missedCallNotificationProviderProvider.get());
  }

  public static Factory<CallDetailsRecordUseCase> create(Provider<MissedCallNotificationProvider> missedCallNotificationProviderProvider) {  
    return new MissedCallPresenterFactory(missedCallNotificationProviderProvider);
  }
}
