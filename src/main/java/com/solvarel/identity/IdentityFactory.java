package com.solvarel.identity;

import com.solvarel.encrypted.identity.IdentityDao;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Creates a new IdentityRepositoryImpl on each get(). The argument order matches the repository
 * constructor: IdentityDao first, then the y from schedulerProvider.
 */
public final class IdentityFactory implements Factory<IdentityRepositoryImpl> {
  private final Provider<IdentityDao> encryptedStorageProvider;
  private final Provider<Scheduler> schedulerProvider;

  @Override
  public IdentityRepositoryImpl get() {
    return newInstance();
  }

  public IdentityFactory(
      Provider<IdentityDao> encryptedStorageProvider,
      Provider<Scheduler> schedulerProvider) {
    assert encryptedStorageProvider != null;
    this.encryptedStorageProvider = encryptedStorageProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  public IdentityRepositoryImpl newInstance() {
    return new IdentityRepositoryImpl(encryptedStorageProvider.get(), schedulerProvider.get());
  }

  public static Factory<IdentityRepositoryImpl> create(
      Provider<IdentityDao> encryptedStorageProvider,
      Provider<Scheduler> schedulerProvider) {
    return new IdentityFactory(encryptedStorageProvider, schedulerProvider);
  }
}
