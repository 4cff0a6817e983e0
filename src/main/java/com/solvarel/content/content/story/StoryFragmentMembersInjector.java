/*
 * Fills the injectable fields of a StoryFragment that already exists. injectMembers delegates to
 * inject, which checks for null and then assigns a value from each of the two providers straight
 * into the fragment's fields.
 */
package com.solvarel.content.content.story;

import com.solvarel.content.content.story.mvi.StoryPresenter;
import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoryFragmentMembersInjector implements MembersInjector<StoryFragment> {
    private final Provider<StoryPresenter> presenterProvider;

    private final Provider<NavigatorHolder> navigatorHolderProvider;

    @Override
    public void injectMembers(StoryFragment fragment) {
        inject(fragment);
    }

    public StoryFragmentMembersInjector(Provider<StoryPresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert navigatorHolderProvider != null;
        this.navigatorHolderProvider = navigatorHolderProvider;
    }

    public static MembersInjector<StoryFragment> create(Provider<StoryPresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider) {
        return new StoryFragmentMembersInjector(presenterProvider, navigatorHolderProvider);
    }

    public void inject(StoryFragment instance) {
        // A null fragment is rejected with an explicit NullPointerException before any provider is
        // called, so a bad call triggers no provider side effects.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the providers again, so injecting the same fragment twice replaces its
        // fields with whatever the providers return at that moment.
        instance.presenter = presenterProvider.get();
        instance.analyticsProvider = navigatorHolderProvider.get();
    }
}
