/*
 * Dagger factory for EndpointStoreImpl, made through the static create from a provider of
 * EndpointDao.
 */
package com.solvarel.endpoints;

import com.solvarel.encrypted.endpoint.EndpointDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new EndpointStoreImpl over the DAO the provider gives at that moment.
 */
public final class EndpointStoreImplFactory implements Factory<EndpointStoreImpl> {
    private final Provider<EndpointDao> endpointDaoProvider;

    public EndpointStoreImplFactory(Provider<EndpointDao> endpointDaoProvider) {
        // The assert only runs when JVM assertions are enabled. Otherwise a null provider is kept
        // and fails at the first get().
        assert endpointDaoProvider != null;
        this.endpointDaoProvider = endpointDaoProvider;
    }

    @Override
    public EndpointStoreImpl get() {
        return new EndpointStoreImpl(endpointDaoProvider.get());
    }

    public static Factory<EndpointStoreImpl> create(Provider<EndpointDao> endpointDaoProvider) {
        return new EndpointStoreImplFactory(endpointDaoProvider);
    }
}
