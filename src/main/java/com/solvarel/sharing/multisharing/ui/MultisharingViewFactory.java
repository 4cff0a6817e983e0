/*
 * Dagger factory that constructs a MultisharingPresenter from a MultisharingInteractor and a
 * ChatNavigator, then runs a members injector on it. PresenterMembersInjector takes a Provider of
 * this presenter type for MultiSharingActivity, and MultisharingPresenterFactory is a factory of
 * the interactor type. Requests can therefore flow from activity to presenter to interactor.
 */
package com.solvarel.sharing.multisharing.ui;

import com.solvarel.home.chat.ChatNavigator;
import com.solvarel.sharing.multisharing.MultisharingInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get() yields a new presenter. Whether its interactor is new or shared depends on
 * interactorProvider.
 */
public final class MultisharingViewFactory implements Factory<MultisharingPresenter> {
    private final MembersInjector<MultisharingPresenter> membersInjector;
    private final Provider<MultisharingInteractor> interactorProvider;
    private final Provider<ChatNavigator> chatNavigatorProvider;

    public MultisharingViewFactory(MembersInjector<MultisharingPresenter> membersInjector, Provider<MultisharingInteractor> interactorProvider, Provider<ChatNavigator> chatNavigatorProvider) {
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (interactorProvider != null);
        this.interactorProvider = interactorProvider;
        assert (chatNavigatorProvider != null);
        this.chatNavigatorProvider = chatNavigatorProvider;
    }

    @Override
    public MultisharingPresenter get() {
        return createInstance();
    }

    public MultisharingPresenter createInstance() {
        // The interactor is fetched before the navigator. Member injection happens only after the
        // constructor returns and hands back the same presenter, so injected members are unset
        // while the constructor runs.
        return MembersInjectors.injectMembers(membersInjector, new MultisharingPresenter(interactorProvider.get(), chatNavigatorProvider.get()));
    }

    public static Factory<MultisharingPresenter> create(MembersInjector<MultisharingPresenter> membersInjector, Provider<MultisharingInteractor> interactorProvider, Provider<ChatNavigator> chatNavigatorProvider) {
        return new MultisharingViewFactory(membersInjector, interactorProvider, chatNavigatorProvider);
    }
}
