package com.solvarel.userprofile.mvi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * The field named presenter supplies the UserProfileInteractor; the presenter itself is built
 * here, then members are injected.
 */
public final class UserProfileFragmentFactory implements Factory<UserProfilePresenter> {
    private final MembersInjector<UserProfilePresenter> membersInjector;
    private final Provider<UserProfileInteractor> presenter;

    public UserProfileFragmentFactory(MembersInjector<UserProfilePresenter> membersInjector, Provider<UserProfileInteractor> presenter) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenter != null;
        this.presenter = presenter;
    }

    public UserProfilePresenter createInstance() {
        // Injection happens after construction, so injected members are still unset while the
        // constructor runs.
        return MembersInjectors.injectMembers(membersInjector, new UserProfilePresenter(presenter.get()));
    }

    public static Factory<UserProfilePresenter> create(MembersInjector<UserProfilePresenter> membersInjector, Provider<UserProfileInteractor> presenter) {
        return new UserProfileFragmentFactory(membersInjector, presenter);
    }

    @Override
    public UserProfilePresenter get() {
        return createInstance();
    }
}
