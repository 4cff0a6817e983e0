package com.solvarel.storage;

import com.solvarel.encrypted.endpoint.EndpointDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Yields a new WayfRepositoryImpl on each get(), built over whatever EndpointDao the provider
 * returns at that moment.
 */
public final class EncryptedStoreFactory implements Factory<WayfRepositoryImpl> {
  private final Provider<EndpointDao> storageProvider;

  @Override
  public WayfRepositoryImpl get() {
    return newInstance();
  }

  public EncryptedStoreFactory(Provider<EndpointDao> storageProvider) {
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  public WayfRepositoryImpl newInstance() {
    return new WayfRepositoryImpl(storageProvider.get());
  }

  public static Factory<WayfRepositoryImpl> create(
      Provider<EndpointDao> storageProvider) {
    return new EncryptedStoreFactory(storageProvider);
  }
}
