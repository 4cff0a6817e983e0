/*
 * Creates a WayfRepositoryImpl around an EndpointDao taken from its provider on each call. create
 * and the constructor only store the provider, so the DAO is not requested until get() runs.
 */
package com.solvarel.storage;

import com.solvarel.encrypted.endpoint.EndpointDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EncryptedStoreFactory implements Factory<WayfRepositoryImpl> {
  private final Provider<EndpointDao> endpointDaoProvider;

  @Override
  public WayfRepositoryImpl get() {
    return newInstance();
  }

  public EncryptedStoreFactory(Provider<EndpointDao> endpointDaoProvider) {
    // This assert is active only when assertions are enabled.
    assert endpointDaoProvider != null;
    this.endpointDaoProvider = endpointDaoProvider;
  }

  public WayfRepositoryImpl newInstance() {
    return new WayfRepositoryImpl(endpointDaoProvider.get());
  }

  public static Factory<WayfRepositoryImpl> create(
      Provider<EndpointDao> endpointDaoProvider) {
    return new EncryptedStoreFactory(endpointDaoProvider);
  }
}
