/*
 * Provides a ConfirmNumberPresenter by passing the interactor from the provider into its
 * constructor and then letting the members injector fill the presenter's injectable fields; the
 * injected instance itself is returned, and a new one is made on each get().
 */
package com.solvarel.onboarding.confirmnumber;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConfirmNumberViewModelFactory implements Factory<ConfirmNumberPresenter> {
    private final MembersInjector<ConfirmNumberPresenter> membersInjector;
    private final Provider<ConfirmNumberInteractor> interactorProvider;

    public ConfirmNumberViewModelFactory(MembersInjector<ConfirmNumberPresenter> membersInjector, Provider<ConfirmNumberInteractor> interactorProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public ConfirmNumberPresenter get() {
        // Field injection runs only after construction, so the presenter's constructor cannot yet
        // rely on any injected field.
        return MembersInjectors.injectMembers(this.membersInjector, new ConfirmNumberPresenter(this.interactorProvider.get()));
    }

    public static Factory<ConfirmNumberPresenter> create(MembersInjector<ConfirmNumberPresenter> membersInjector, Provider<ConfirmNumberInteractor> interactorProvider) {
        return new ConfirmNumberViewModelFactory(membersInjector, interactorProvider);
    }
}
