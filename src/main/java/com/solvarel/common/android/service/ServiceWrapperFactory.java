/*
 * Dagger factory that wraps the BackgroundService from its provider in a new ServiceWrapper on
 * each get() call. No instance is cached, so repeated calls give distinct wrappers around whatever
 * the provider returns.
 */
package com.solvarel.common.android.service;

import dagger.internal.Factory;

import com.solvarel.common.service.BackgroundService;

import javax.inject.Provider;

public final class ServiceWrapperFactory implements Factory<ServiceWrapper> {
    private final Provider<BackgroundService> serviceProvider;

    public ServiceWrapperFactory(Provider<BackgroundService> serviceProvider) {
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ServiceWrapper get() {
        return new ServiceWrapper(serviceProvider.get());
    }

    public static Factory<ServiceWrapper> create(Provider<BackgroundService> serviceProvider) {
        return new ServiceWrapperFactory(serviceProvider);
    }
}
