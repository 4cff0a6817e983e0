/*
 * Dagger factory that produces a ServiceScheduler from a messaging provider, a background service
 * and a scheduler. Every get() goes through newInstance, so each call builds a new
 * ServiceScheduler from whatever the three providers return at that moment.
 */
package com.solvarel.xmpp.interactors;

import com.solvarel.common.service.BackgroundService;
import com.solvarel.xmpp.providers.MessagingProvider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ServiceSchedulerFactory implements Factory {
    private final Provider<MessagingProvider> messagingProviderProvider;
    private final Provider<BackgroundService> serviceProvider;
    private final Provider<Scheduler> schedulerProvider;
    @Override
    public Object get() {
        return newInstance();
    }
    public ServiceSchedulerFactory(Provider<MessagingProvider> messagingProviderProvider, Provider<BackgroundService> serviceProvider, Provider<Scheduler> schedulerProvider) {
        // The null checks run only with assertions enabled; without them, a null provider causes a
        // NullPointerException on the first get().
        assert messagingProviderProvider != null;
        this.messagingProviderProvider = messagingProviderProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }
    public ServiceScheduler newInstance() {
        // The values are passed as messaging provider, background service, scheduler, in that
        // order.
        return new ServiceScheduler(messagingProviderProvider.get(), serviceProvider.get(), schedulerProvider.get());
    }
    public static Factory<ServiceScheduler> create(Provider<MessagingProvider> messagingProviderProvider, Provider<BackgroundService> serviceProvider, Provider<Scheduler> schedulerProvider) {
        return new ServiceSchedulerFactory(messagingProviderProvider, serviceProvider, schedulerProvider);
    }
}
