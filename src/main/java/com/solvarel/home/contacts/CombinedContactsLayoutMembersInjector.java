package com.solvarel.home.contacts;

import com.solvarel.home.contacts.logic.CombinedContactsPresenter;
import com.solvarel.navigation.NavigatorHolder;
import com.solvarel.notifications.NotificationBlocker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the layout's injectable fields on an instance that was constructed elsewhere.
 */
public final class CombinedContactsLayoutMembersInjector implements MembersInjector<CombinedContactsLayout> {
    private final Provider<NavigatorHolder> controllerProvider;
    private final Provider<CombinedContactsPresenter> preferencesProvider;
    private final Provider<NotificationBlocker> settingsProvider;

    /**
     * Arguments come in the order presenter, navigator holder, notification blocker. The assert
     * null checks run only when assertions are enabled.
     */
    public CombinedContactsLayoutMembersInjector(Provider<CombinedContactsPresenter> provider, Provider<NavigatorHolder> provider2, Provider<NotificationBlocker> provider3) {
        assert provider != null;
        this.preferencesProvider = provider;
        assert provider2 != null;
        this.controllerProvider = provider2;
        assert provider3 != null;
        this.settingsProvider = provider3;
    }

    public static MembersInjector<CombinedContactsLayout> create(Provider<CombinedContactsPresenter> provider, Provider<NavigatorHolder> provider2, Provider<NotificationBlocker> provider3) {
        return new CombinedContactsLayoutMembersInjector(provider, provider2, provider3);
    }

    @Override
    public void injectMembers(CombinedContactsLayout combinedContactsLayout) {
        injectLayout(combinedContactsLayout);
    }

    public void injectLayout(CombinedContactsLayout combinedContactsLayout) {
        // Unlike the asserts in the constructor, this check always runs.
        if (combinedContactsLayout == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every injection queries each provider again, so scoping depends on the provider
        // bindings.
        combinedContactsLayout.presenter = this.preferencesProvider.get();
        combinedContactsLayout.navigationHolder = this.controllerProvider.get();
        combinedContactsLayout.notificationBlocker = this.settingsProvider.get();
    }
}
