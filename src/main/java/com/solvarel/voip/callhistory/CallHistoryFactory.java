/*
 * Produces a CallsRepository wired to a call-entity DAO and a scheduler; each get constructs a new
 * repository from whatever the two providers return at that moment, and create simply wraps the
 * constructor.
 */
package com.solvarel.voip.callhistory;

import com.solvarel.db.calls.CallEntityDao;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CallHistoryFactory implements Factory<CallsRepository> {
  private final Provider<CallEntityDao> callEntityDaoProvider;

  private final Provider<Scheduler> schedulerProvider;

  public CallHistoryFactory(Provider<CallEntityDao> callEntityDaoProvider, Provider<Scheduler> schedulerProvider) {  
    assert callEntityDaoProvider != null;
    this.callEntityDaoProvider = callEntityDaoProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CallsRepository get() {  
    // The DAO provider is queried before the scheduler provider, matching the CallsRepository
    // parameter order.
    return new CallsRepository(callEntityDaoProvider.get(), schedulerProvider.get());  
  }

  public static Factory<CallsRepository> create(Provider<CallEntityDao> callEntityDaoProvider, Provider<Scheduler> schedulerProvider) {  
    return new CallHistoryFactory(callEntityDaoProvider, schedulerProvider);
  }
}
