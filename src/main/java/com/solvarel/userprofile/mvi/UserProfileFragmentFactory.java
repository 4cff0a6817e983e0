/*
 * Produces a new UserProfilePresenter on each get call and reads the interactor provider once per
 * presenter. Whether presenters share an interactor therefore depends only on that provider.
 */
package com.solvarel.userprofile.mvi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * The interactor provider supplies the UserProfileInteractor; the presenter itself is built
 * here, then members are injected.
 */
public final class UserProfileFragmentFactory implements Factory<UserProfilePresenter> {
    private final MembersInjector<UserProfilePresenter> membersInjector;
    private final Provider<UserProfileInteractor> interactor;

    public UserProfileFragmentFactory(MembersInjector<UserProfilePresenter> membersInjector, Provider<UserProfileInteractor> interactor) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert interactor != null;
        this.interactor = interactor;
    }

    public UserProfilePresenter createInstance() {
        // The presenter's constructor runs before members injection, so every injected field is
        // still unset while it executes. Logic that needs those fields must run after
        // construction.
        return MembersInjectors.injectMembers(membersInjector, new UserProfilePresenter(interactor.get()));
    }

    public static Factory<UserProfilePresenter> create(MembersInjector<UserProfilePresenter> membersInjector, Provider<UserProfileInteractor> interactor) {
        return new UserProfileFragmentFactory(membersInjector, interactor);
    }

    @Override
    public UserProfilePresenter get() {
        return createInstance();
    }
}
