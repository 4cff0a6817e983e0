package com.solvarel.contacts.jidseq;

import com.solvarel.db.contacts.dao.JidSeqDao;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a JidSeqRepository from a JidSeqDao and a Scheduler. Both are pulled from their
 * providers on every get(), so each call returns a new repository.
 */
public final class ScheduledStoreFactory implements Factory<JidSeqRepository> {
  private final Provider<JidSeqDao> dbProvider;

  private final Provider<Scheduler> schedulerProvider;

  public ScheduledStoreFactory(Provider<JidSeqDao> dbProvider, Provider<Scheduler> schedulerProvider) {  
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public JidSeqRepository get() {    return new JidSeqRepository(dbProvider.get(), schedulerProvider.get());  }

  public static Factory<JidSeqRepository> create(Provider<JidSeqDao> dbProvider, Provider<Scheduler> schedulerProvider) {  
    return new ScheduledStoreFactory(dbProvider, schedulerProvider);
  }
}
