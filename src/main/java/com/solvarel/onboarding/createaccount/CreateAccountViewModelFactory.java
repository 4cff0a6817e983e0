/*
 * Supplies a CreateAccountPresenter by constructing it with the CreateAccountInteractor from the
 * provider and then running the members injector on it, returning the injected presenter. Each
 * get() creates a new presenter.
 */
package com.solvarel.onboarding.createaccount;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateAccountViewModelFactory implements Factory<CreateAccountPresenter> {
    private final MembersInjector<CreateAccountPresenter> membersInjector;
    private final Provider<CreateAccountInteractor> interactorProvider;

    public CreateAccountViewModelFactory(MembersInjector<CreateAccountPresenter> membersInjector, Provider<CreateAccountInteractor> interactorProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public CreateAccountPresenter get() {
        // Because injection happens after the constructor returns, the presenter's injected fields
        // are still unset while its constructor runs.
        return MembersInjectors.injectMembers(this.membersInjector, new CreateAccountPresenter(this.interactorProvider.get()));
    }

    public static Factory<CreateAccountPresenter> create(MembersInjector<CreateAccountPresenter> membersInjector, Provider<CreateAccountInteractor> interactorProvider) {
        return new CreateAccountViewModelFactory(membersInjector, interactorProvider);
    }
}
