/*
 * Fills the three injected fields of a CombinedContactsLayout from providers held since
 * construction. injectMembers forwards to injectLayout, which rejects a null target and then reads
 * the presenter, navigation holder and notification blocker providers in that order, assigning
 * each result straight to the layout's fields.
 */
package com.solvarel.home.contacts;

import com.solvarel.home.contacts.logic.CombinedContactsPresenter;
import com.solvarel.navigation.NavigatorHolder;
import com.solvarel.notifications.NotificationBlocker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CombinedContactsLayoutMembersInjector implements MembersInjector<CombinedContactsLayout> {
    private final Provider<NavigatorHolder> navigationHolderProvider;
    private final Provider<CombinedContactsPresenter> presenterProvider;
    private final Provider<NotificationBlocker> notificationBlockerProvider;

    /**
     * Parameters come in presenter, navigation holder, notification blocker order, which differs
     * from the field declarations; create passes them in this same order, so the two signatures
     * must change together.
     */
    public CombinedContactsLayoutMembersInjector(Provider<CombinedContactsPresenter> presenterProvider, Provider<NavigatorHolder> navigationHolderProvider, Provider<NotificationBlocker> notificationBlockerProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert navigationHolderProvider != null;
        this.navigationHolderProvider = navigationHolderProvider;
        assert notificationBlockerProvider != null;
        this.notificationBlockerProvider = notificationBlockerProvider;
    }

    public static MembersInjector<CombinedContactsLayout> create(Provider<CombinedContactsPresenter> presenterProvider, Provider<NavigatorHolder> navigationHolderProvider, Provider<NotificationBlocker> notificationBlockerProvider) {
        return new CombinedContactsLayoutMembersInjector(presenterProvider, navigationHolderProvider, notificationBlockerProvider);
    }

    @Override
    public void injectMembers(CombinedContactsLayout combinedContactsLayout) {
        injectLayout(combinedContactsLayout);
    }

    public void injectLayout(CombinedContactsLayout combinedContactsLayout) {
        // Checked before any provider is called, so a null target never triggers provider work.
        if (combinedContactsLayout == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the providers again; whether a layout gets a shared or a fresh presenter
        // depends on how those providers are scoped.
        combinedContactsLayout.presenter = this.presenterProvider.get();
        combinedContactsLayout.navigationHolder = this.navigationHolderProvider.get();
        combinedContactsLayout.notificationBlocker = this.notificationBlockerProvider.get();
    }
}
