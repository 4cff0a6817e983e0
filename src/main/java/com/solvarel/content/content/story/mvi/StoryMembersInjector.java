/*
 * Creates StoryPresenter instances for the graph. create() takes a StoryInteractor from its
 * provider, passes it to the presenter constructor, runs field injection on the new presenter and
 * then returns it.
 */
package com.solvarel.content.content.story.mvi;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StoryMembersInjector implements dagger.internal.Factory {
    private final MembersInjector<StoryPresenter> membersInjector;

    private final Provider<StoryInteractor> interactorProvider;

    @Override
    public Object get() {
        return create();
    }

    public StoryMembersInjector(MembersInjector<StoryPresenter> membersInjector, Provider<StoryInteractor> interactorProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public StoryPresenter create() {
        // The interactor provider is queried on every call, so each presenter gets whatever
        // instance that binding's scope yields.
        return MembersInjectors.injectMembers(this.membersInjector, new StoryPresenter(this.interactorProvider.get()));
    }

    public static dagger.internal.Factory<StoryPresenter> create(MembersInjector<StoryPresenter> membersInjector, Provider<StoryInteractor> interactorProvider) {
        return new StoryMembersInjector(membersInjector, interactorProvider);
    }
}
