package com.solvarel.payment.email.change;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get() makes a new ChangeEmailPresenter from a freshly requested interactor, then runs field
 * injection on it. Injected fields are therefore unset during construction.
 */
public final class ChangeEmailViewFactory implements Factory<ChangeEmailPresenter> {
    private final MembersInjector<ChangeEmailPresenter> membersInjector;
    private final Provider<ChangeEmailInteractor> presenterProvider;

    public ChangeEmailViewFactory(MembersInjector<ChangeEmailPresenter> membersInjector, Provider<ChangeEmailInteractor> presenterProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ChangeEmailPresenter get() {
        return createView();
    }

    public ChangeEmailPresenter createView() {
        // The injector returns the very presenter passed in.
        return MembersInjectors.injectMembers(membersInjector, new ChangeEmailPresenter(presenterProvider.get()));
    }

    public static Factory<ChangeEmailPresenter> factory(MembersInjector<ChangeEmailPresenter> membersInjector, Provider<ChangeEmailInteractor> presenterProvider) {
        return new ChangeEmailViewFactory(membersInjector, presenterProvider);
    }
}
