/*
 * Produces a FirebaseCallDetailsRecordUseCase around a MissedCallNotificationProvider taken from
 * its provider; each get builds a new use case, and create is a shorthand for the constructor.
 */
package com.solvarel.voip.cdr;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MissedCallNotifierFactory implements Factory<FirebaseCallDetailsRecordUseCase> {
  private final Provider<MissedCallNotificationProvider> notificationProvider;

  public MissedCallNotifierFactory(Provider<MissedCallNotificationProvider> notificationProvider) {  
    // The assert checks the non-null precondition only when assertions are enabled.
    assert notificationProvider != null;
    this.notificationProvider = notificationProvider;
  }

  @Override
  public FirebaseCallDetailsRecordUseCase get() {  
    return new FirebaseCallDetailsRecordUseCase(notificationProvider.get());
  }

  public static Factory<FirebaseCallDetailsRecordUseCase> create(Provider<MissedCallNotificationProvider> notificationProvider) {  
    return new MissedCallNotifierFactory(notificationProvider);
  }
}
