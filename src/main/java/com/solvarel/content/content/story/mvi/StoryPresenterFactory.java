/*
 * Supplies StoryInteractor instances. The constructor stores nine providers, and get() forwards to
 * create(), which reads each provider once and passes the results by position into the interactor
 * constructor. No instance is kept here, so every get() yields a new interactor. Whether its
 * collaborators are shared follows each provider's scope.
 */
package com.solvarel.content.content.story.mvi;

import com.solvarel.content.content.story.StoryAnalyticsHolder;
import com.solvarel.content.content.story.StoryRouter;
import com.solvarel.content.repositories.ContentsRepository;
import com.solvarel.content.repositories.OfficialAccountsRepository;
import com.solvarel.content.usecases.contents.FetchContentByIdUseCase;
import com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCase;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class StoryPresenterFactory implements dagger.internal.Factory {
    /**
     * This provider and the screen id provider share the String type, so only their position keeps
     * them apart. Exchanging them at a call site still compiles but swaps the values the
     * interactor receives.
     */
    private final Provider<String> storyIdProvider;

    private final Provider<String> screenIdProvider;

    private final Provider<ContentsRepository> contentsRepositoryProvider;

    private final Provider<OfficialAccountsRepository> officialAccountsRepositoryProvider;

    private final Provider<FetchContentByIdUseCase> fetchContentUseCaseProvider;

    private final Provider<ToggleFollowOfficialAccountUseCase> toggleFollowUseCaseProvider;

    private final Provider<StoryRouter> routerProvider;

    private final Provider<StoryAnalyticsHolder> analyticsHolderProvider;

    private final Provider<Scheduler> schedulerProvider;

    /**
     * This is the raw interface method and returns Object; call create() for the typed result.
     */
    @Override
    public Object get() {
        return create();
    }

    /**
     * Parameter order here must match the static create. The asserts catch a null provider only
     * when assertions are enabled; otherwise the null fails later, inside create().
     */
    public StoryPresenterFactory(Provider<String> storyIdProvider, Provider<String> screenIdProvider, Provider<ContentsRepository> contentsRepositoryProvider, Provider<OfficialAccountsRepository> officialAccountsRepositoryProvider, Provider<FetchContentByIdUseCase> fetchContentUseCaseProvider, Provider<ToggleFollowOfficialAccountUseCase> toggleFollowUseCaseProvider, Provider<StoryRouter> routerProvider, Provider<StoryAnalyticsHolder> analyticsHolderProvider, Provider<Scheduler> schedulerProvider) {
        assert storyIdProvider != null;
        this.storyIdProvider = storyIdProvider;
        assert screenIdProvider != null;
        this.screenIdProvider = screenIdProvider;
        assert contentsRepositoryProvider != null;
        this.contentsRepositoryProvider = contentsRepositoryProvider;
        assert officialAccountsRepositoryProvider != null;
        this.officialAccountsRepositoryProvider = officialAccountsRepositoryProvider;
        assert fetchContentUseCaseProvider != null;
        this.fetchContentUseCaseProvider = fetchContentUseCaseProvider;
        assert toggleFollowUseCaseProvider != null;
        this.toggleFollowUseCaseProvider = toggleFollowUseCaseProvider;
        assert routerProvider != null;
        this.routerProvider = routerProvider;
        assert analyticsHolderProvider != null;
        this.analyticsHolderProvider = analyticsHolderProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    public StoryInteractor create() {
        // Arguments are evaluated left to right, so the providers are called in field order. An
        // exception from any of them means no interactor is constructed, and the argument
        // positions must line up with the StoryInteractor constructor.
        return new StoryInteractor(this.storyIdProvider.get(), this.screenIdProvider.get(), this.contentsRepositoryProvider.get(), this.officialAccountsRepositoryProvider.get(), this.fetchContentUseCaseProvider.get(), this.toggleFollowUseCaseProvider.get(), this.routerProvider.get(), this.analyticsHolderProvider.get(), this.schedulerProvider.get());
    }

    /**
     * Static factory that wraps the constructor and exposes the result as a typed Factory of
     * StoryInteractor.
     */
    public static dagger.internal.Factory<StoryInteractor> create(Provider<String> storyIdProvider, Provider<String> screenIdProvider, Provider<ContentsRepository> contentsRepositoryProvider, Provider<OfficialAccountsRepository> officialAccountsRepositoryProvider, Provider<FetchContentByIdUseCase> fetchContentUseCaseProvider, Provider<ToggleFollowOfficialAccountUseCase> toggleFollowUseCaseProvider, Provider<StoryRouter> routerProvider, Provider<StoryAnalyticsHolder> analyticsHolderProvider, Provider<Scheduler> schedulerProvider) {
        return new StoryPresenterFactory(storyIdProvider, screenIdProvider, contentsRepositoryProvider, officialAccountsRepositoryProvider, fetchContentUseCaseProvider, toggleFollowUseCaseProvider, routerProvider, analyticsHolderProvider, schedulerProvider);
    }
}
