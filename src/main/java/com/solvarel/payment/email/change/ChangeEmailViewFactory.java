/*
 * Creates a ChangeEmailPresenter around an interactor from the provider and runs the members
 * injector on it before returning it. Every get() therefore hands callers a presenter whose
 * injected fields are already set.
 */
package com.solvarel.payment.email.change;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChangeEmailViewFactory implements Factory<ChangeEmailPresenter> {
    private final MembersInjector<ChangeEmailPresenter> membersInjector;
    private final Provider<ChangeEmailInteractor> changeEmailInteractorProvider;

    public ChangeEmailViewFactory(MembersInjector<ChangeEmailPresenter> membersInjector, Provider<ChangeEmailInteractor> changeEmailInteractorProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert changeEmailInteractorProvider != null;
        this.changeEmailInteractorProvider = changeEmailInteractorProvider;
    }

    @Override
    public ChangeEmailPresenter get() {
        return createView();
    }

    public ChangeEmailPresenter createView() {
        // Fields set by the injector are not yet available inside the presenter's constructor,
        // which sees only the interactor. A new interactor is requested for each presenter.
        return MembersInjectors.injectMembers(membersInjector, new ChangeEmailPresenter(changeEmailInteractorProvider.get()));
    }

    public static Factory<ChangeEmailPresenter> factory(MembersInjector<ChangeEmailPresenter> membersInjector, Provider<ChangeEmailInteractor> changeEmailInteractorProvider) {
        return new ChangeEmailViewFactory(membersInjector, changeEmailInteractorProvider);
    }
}
