/*
 * Builds a LoadContactNameUseCase from a ContactsDao, a LoadVCardUseCase and a Scheduler. It reads
 * all three from their providers on each get() call, so every call yields a new use case, and
 * create() only wraps the providers in a new factory.
 */
package com.solvarel.contacts;

import com.solvarel.vcard.LoadVCardUseCase;

import com.solvarel.db.contacts.dao.ContactsDao;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class VCardContactsFactory implements Factory<LoadContactNameUseCase> {
  private final Provider<ContactsDao> dbProvider;

  private final Provider<LoadVCardUseCase> useCaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  public VCardContactsFactory(Provider<ContactsDao> dbProvider, Provider<LoadVCardUseCase> useCaseProvider, Provider<Scheduler> schedulerProvider) {  
    // These asserts run only when the runtime has assertions enabled. Without them, a null
    // provider is stored silently and shows up as a NullPointerException at the first get().
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LoadContactNameUseCase get() {    return new LoadContactNameUseCase(dbProvider.get(), useCaseProvider.get(), schedulerProvider.get());  }

  public static Factory<LoadContactNameUseCase> create(Provider<ContactsDao> dbProvider, Provider<LoadVCardUseCase> useCaseProvider, Provider<Scheduler> schedulerProvider) {  
    return new VCardContactsFactory(dbProvider, useCaseProvider, schedulerProvider);
  }
}
