/*
 * Dagger members injector that fills the presenter and navigatorHolder fields of a ContentActivity
 * from two providers. Both create and the constructor take the presenter provider first.
 * injectMembers delegates to injectActivity, which calls get on each provider at the moment of
 * injection.
 */
package com.solvarel.content.content;

import com.solvarel.content.content.mvi.ContentPresenter;
import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentActivityMembersInjector implements MembersInjector<ContentActivity> {
    private final Provider<NavigatorHolder> dependencyProvider;
    private final Provider<ContentPresenter> presenterProvider;

    public static MembersInjector<ContentActivity> create(Provider<ContentPresenter> presenterProvider, Provider<NavigatorHolder> dependencyProvider) {
        return new ContentActivityMembersInjector(presenterProvider, dependencyProvider);
    }

    public ContentActivityMembersInjector(Provider<ContentPresenter> presenterProvider, Provider<NavigatorHolder> dependencyProvider) {
        // These null checks run only when the JVM has assertions enabled. Otherwise a null
        // provider fails later, inside injectActivity.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert dependencyProvider != null;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public void injectMembers(ContentActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(ContentActivity instance) {
        // A null activity is rejected before any provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The presenter is assigned first, so its provider's get runs before the navigator
        // provider's get.
        instance.presenter = this.presenterProvider.get();
        instance.navigatorHolder = this.dependencyProvider.get();
    }
}
