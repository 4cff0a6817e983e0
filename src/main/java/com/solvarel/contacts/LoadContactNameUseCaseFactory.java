/*
 * A Dagger factory for LoadContactNameUseCase. Each get() asks each of the three providers for one
 * value, in constructor order, and returns a new use case, so nothing is cached at this level.
 * create is a static shortcut to the constructor.
 */
package com.solvarel.contacts;

import com.solvarel.db.contacts.dao.ContactsDao;
import com.solvarel.vcard.LoadVCardUseCase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a new LoadContactNameUseCase on each get(), reading the providers in constructor order.
 */
public final class LoadContactNameUseCaseFactory implements Factory<LoadContactNameUseCase> {
  private final Provider<ContactsDao> contactsDaoProvider;

  private final Provider<LoadVCardUseCase> loadVCardUseCaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  public LoadContactNameUseCaseFactory(Provider<ContactsDao> contactsDaoProvider,
      Provider<LoadVCardUseCase> loadVCardUseCaseProvider, Provider<Scheduler> schedulerProvider) {
    // These null checks are Java assertions, which run only when assertions are enabled. Otherwise
    // a null provider first fails in get().
    assert contactsDaoProvider != null;
    this.contactsDaoProvider = contactsDaoProvider;
    assert loadVCardUseCaseProvider != null;
    this.loadVCardUseCaseProvider = loadVCardUseCaseProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LoadContactNameUseCase get() {
    return new LoadContactNameUseCase(contactsDaoProvider.get(), loadVCardUseCaseProvider.get(),
        schedulerProvider.get());
  }

  public static Factory<LoadContactNameUseCase> create(Provider<ContactsDao> contactsDaoProvider,
      Provider<LoadVCardUseCase> loadVCardUseCaseProvider, Provider<Scheduler> schedulerProvider) {
    return new LoadContactNameUseCaseFactory(contactsDaoProvider, loadVCardUseCaseProvider,
        schedulerProvider);
  }
}
