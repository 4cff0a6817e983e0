package com.solvarel.sharing.multisharing.ui;

import com.solvarel.home.chat.ChatNavigator;
import com.solvarel.sharing.multisharing.MultisharingInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get() yields a new presenter. Whether its interactor is new or shared depends on
 * fragmentProvider.
 */
public final class MultisharingViewFactory implements Factory<MultisharingPresenter> {
    private final MembersInjector<MultisharingPresenter> membersInjector;
    private final Provider<MultisharingInteractor> fragmentProvider;
    private final Provider<ChatNavigator> chatProvider;

    public MultisharingViewFactory(MembersInjector<MultisharingPresenter> membersInjector, Provider<MultisharingInteractor> fragmentProvider, Provider<ChatNavigator> chatProvider) {
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (fragmentProvider != null);
        this.fragmentProvider = fragmentProvider;
        assert (chatProvider != null);
        this.chatProvider = chatProvider;
    }

    @Override
    public MultisharingPresenter get() {
        return createInstance();
    }

    public MultisharingPresenter createInstance() {
        // The interactor and chat navigator go to the constructor. The remaining members are
        // injected afterwards, so the constructor cannot use them.
        return MembersInjectors.injectMembers(membersInjector, new MultisharingPresenter(fragmentProvider.get(), chatProvider.get()));
    }

    public static Factory<MultisharingPresenter> create(MembersInjector<MultisharingPresenter> membersInjector, Provider<MultisharingInteractor> fragmentProvider, Provider<ChatNavigator> chatProvider) {
        return new MultisharingViewFactory(membersInjector, fragmentProvider, chatProvider);
    }
}
