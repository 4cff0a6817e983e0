/*
 * Dagger factory that builds a ServiceHub from a provider of the InternalService set. create wraps
 * the provider, and each get call builds a new hub from a freshly fetched set.
 */
package com.solvarel.common.instrumentation;

import com.solvarel.common.service.InternalService;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class ServiceHubFactory implements Factory<ServiceHub> {
    private final Provider<Set<InternalService>> servicesProvider;

    public ServiceHubFactory(Provider<Set<InternalService>> servicesProvider) {
        // The null check runs only with assertions enabled.
        assert servicesProvider != null;
        this.servicesProvider = servicesProvider;
    }

    @Override
    public ServiceHub get() {
        return new ServiceHub(servicesProvider.get());
    }

    public static Factory<ServiceHub> create(Provider<Set<InternalService>> servicesProvider) {
        return new ServiceHubFactory(servicesProvider);
    }
}
