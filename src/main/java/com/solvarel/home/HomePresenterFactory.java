/*
 * Builds a HomeInteractor from five injected providers, one value from each, every time get or
 * newInstance is called. The instance holds only the providers, so one factory can serve many
 * calls. Because a Dagger Factory is also a javax.inject Provider, the result of create can serve
 * as the Provider<HomeInteractor> that HomeViewModelInjectorFactory takes.
 */
package com.solvarel.home;

import com.solvarel.common.TimeProvider;
import com.solvarel.common.service.BackgroundService;
import com.solvarel.contacts.data.ContactsManager;
import com.solvarel.home.data.RegisterForContactChangesUseCase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class HomePresenterFactory implements Factory {
    private final javax.inject.Provider<BackgroundService> serviceProvider;
    private final javax.inject.Provider<TimeProvider> timeProviderProvider;
    private final javax.inject.Provider<ContactsManager> contactsProvider;
    private final javax.inject.Provider<Scheduler> schedulerProvider;
    private final javax.inject.Provider<RegisterForContactChangesUseCase> registerForContactChangesUseCaseProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    /**
     * The asserts check only when the JVM runs with assertions enabled; otherwise a null provider
     * is stored and shows up as a NullPointerException in newInstance.
     */
    public HomePresenterFactory(javax.inject.Provider<RegisterForContactChangesUseCase> registerForContactChangesUseCaseProvider, javax.inject.Provider<ContactsManager> contactsProvider, javax.inject.Provider<Scheduler> schedulerProvider, javax.inject.Provider<BackgroundService> serviceProvider, javax.inject.Provider<TimeProvider> timeProviderProvider) {
        assert registerForContactChangesUseCaseProvider != null;
        this.registerForContactChangesUseCaseProvider = registerForContactChangesUseCaseProvider;
        assert contactsProvider != null;
        this.contactsProvider = contactsProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert timeProviderProvider != null;
        this.timeProviderProvider = timeProviderProvider;
    }

    public HomeInteractor newInstance() {
        // Each call asks every provider again, so whether this HomeInteractor shares its
        // dependencies with other objects depends on how those providers are bound.
        return new HomeInteractor(this.registerForContactChangesUseCaseProvider.get(), this.contactsProvider.get(), this.schedulerProvider.get(), this.serviceProvider.get(), this.timeProviderProvider.get());
    }

    /**
     * Arguments go in the constructor's order, which is also the order in which HomeInteractor
     * receives them.
     */
    public static Factory<HomeInteractor> create(javax.inject.Provider<RegisterForContactChangesUseCase> registerForContactChangesUseCaseProvider, javax.inject.Provider<ContactsManager> contactsProvider, javax.inject.Provider<Scheduler> schedulerProvider, javax.inject.Provider<BackgroundService> serviceProvider, javax.inject.Provider<TimeProvider> timeProviderProvider) {
        return new HomePresenterFactory(registerForContactChangesUseCaseProvider, contactsProvider, schedulerProvider, serviceProvider, timeProviderProvider);
    }
}
