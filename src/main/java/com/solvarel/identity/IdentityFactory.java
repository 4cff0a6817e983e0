/*
 * Supplies IdentityRepositoryImpl instances built from an IdentityDao and an RxJava Scheduler,
 * both taken from providers each time get() or newInstance() runs, so any sharing of those objects
 * depends on the providers.
 */
package com.solvarel.identity;

import com.solvarel.encrypted.identity.IdentityDao;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class IdentityFactory implements Factory<IdentityRepositoryImpl> {
  private final Provider<IdentityDao> identityDaoProvider;
  private final Provider<Scheduler> schedulerProvider;

  @Override
  public IdentityRepositoryImpl get() {
    return newInstance();
  }

  public IdentityFactory(
      Provider<IdentityDao> identityDaoProvider,
      Provider<Scheduler> schedulerProvider) {
    // These asserts run only when assertions are enabled.
    assert identityDaoProvider != null;
    this.identityDaoProvider = identityDaoProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  public IdentityRepositoryImpl newInstance() {
    // The DAO comes first and the scheduler second, matching the repository constructor.
    return new IdentityRepositoryImpl(identityDaoProvider.get(), schedulerProvider.get());
  }

  public static Factory<IdentityRepositoryImpl> create(
      Provider<IdentityDao> identityDaoProvider,
      Provider<Scheduler> schedulerProvider) {
    return new IdentityFactory(identityDaoProvider, schedulerProvider);
  }
}
