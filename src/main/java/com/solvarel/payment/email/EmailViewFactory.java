/*
 * Produces a RequiredEmailPresenter by constructing it around an interactor taken from the
 * provider, then handing the new object to the members injector for field injection before
 * returning it.
 */
package com.solvarel.payment.email;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EmailViewFactory implements Factory<RequiredEmailPresenter> {
    private final MembersInjector<RequiredEmailPresenter> membersInjector;
    private final Provider<RequiredEmailInteractor> requiredEmailInteractorProvider;

    public EmailViewFactory(MembersInjector<RequiredEmailPresenter> membersInjector, Provider<RequiredEmailInteractor> requiredEmailInteractorProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert requiredEmailInteractorProvider != null;
        this.requiredEmailInteractorProvider = requiredEmailInteractorProvider;
    }

    @Override
    public RequiredEmailPresenter get() {
        return createView();
    }

    public RequiredEmailPresenter createView() {
        // Construction comes first and field injection second, so injected fields are still unset
        // while the presenter's constructor runs. The instance the injector filled is the one
        // get() returns.
        return MembersInjectors.injectMembers(membersInjector, new RequiredEmailPresenter(requiredEmailInteractorProvider.get()));
    }

    public static Factory<RequiredEmailPresenter> factory(MembersInjector<RequiredEmailPresenter> membersInjector, Provider<RequiredEmailInteractor> requiredEmailInteractorProvider) {
        return new EmailViewFactory(membersInjector, requiredEmailInteractorProvider);
    }
}
