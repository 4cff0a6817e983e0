/*
 * Builds a new ReceiveDiscoveryMessageUseCase on each get() call from the ContactsDao that
 * dbProvider supplies; create() just wraps that provider in a new factory.
 */
package com.solvarel.contacts.data;

import com.solvarel.db.contacts.dao.ContactsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<ReceiveDiscoveryMessageUseCase> {
  private final Provider<ContactsDao> dbProvider;

  public RepositoryFactory(Provider<ContactsDao> dbProvider) {  
    // Enforced only when assertions are enabled.
    assert dbProvider != null;
    this.dbProvider = dbProvider;
  }

  @Override
  public ReceiveDiscoveryMessageUseCase get() {    return new ReceiveDiscoveryMessageUseCase(dbProvider.get());  }

  public static Factory<ReceiveDiscoveryMessageUseCase> create(Provider<ContactsDao> dbProvider) {  
    return new RepositoryFactory(dbProvider);
  }
}
