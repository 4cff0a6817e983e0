/*
 * Creates FetchTheFeedUseCaseImpl objects for dependency injection from the same six collaborators
 * as the official-account feed factory: the API, the first-page and next-page loaders, the page
 * saver, the identity repository and the build provider. Construction comes first, and the members
 * injector then finishes injection on the result. get() delegates to newInstance(), and create()
 * is the static way to build the factory.
 */
package com.solvarel.content.usecases.thefeed;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.content.model.network.OfficialAccountsApi;
import com.solvarel.content.usecases.feeds.LoadFeedFirstPageUseCase;
import com.solvarel.content.usecases.feeds.LoadFeedNextPageUseCase;
import com.solvarel.content.usecases.feeds.SaveFeedPageUseCase;
import com.solvarel.identity.IdentityRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TheFeedUseCaseFactory implements Factory {
    /**
     * Applied to each instance only after its constructor has completed.
     */
    private final MembersInjector<FetchTheFeedUseCaseImpl> membersInjector;
    private final Provider<OfficialAccountsApi> officialAccountsApiProvider;
    private final Provider<LoadFeedFirstPageUseCase> feedLoaderProvider;
    private final Provider<LoadFeedNextPageUseCase> feedRefresherProvider;
    private final Provider<SaveFeedPageUseCase> feedCacheProvider;
    private final Provider<IdentityRepository> identityProvider;
    private final Provider<BuildProvider> buildProvider;

    @Override
    public Object get() {
        return this.newInstance();
    }

    public TheFeedUseCaseFactory(MembersInjector<FetchTheFeedUseCaseImpl> membersInjector, Provider<OfficialAccountsApi> officialAccountsApiProvider, Provider<LoadFeedFirstPageUseCase> feedLoaderProvider, Provider<LoadFeedNextPageUseCase> feedRefresherProvider, Provider<SaveFeedPageUseCase> feedCacheProvider, Provider<IdentityRepository> identityProvider, Provider<BuildProvider> buildProvider) {
        // Each assert is evaluated only when assertions are enabled; otherwise a null provider is
        // stored and raises a NullPointerException the first time newInstance() calls get() on it.
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (officialAccountsApiProvider != null);
        this.officialAccountsApiProvider = officialAccountsApiProvider;
        assert (feedLoaderProvider != null);
        this.feedLoaderProvider = feedLoaderProvider;
        assert (feedRefresherProvider != null);
        this.feedRefresherProvider = feedRefresherProvider;
        assert (feedCacheProvider != null);
        this.feedCacheProvider = feedCacheProvider;
        assert (identityProvider != null);
        this.identityProvider = identityProvider;
        assert (buildProvider != null);
        this.buildProvider = buildProvider;
    }

    public FetchTheFeedUseCaseImpl newInstance() {
        // All six providers are queried left to right, in constructor parameter order, before the
        // object exists; injectMembers then injects that object and returns it unchanged as the
        // result.
        return MembersInjectors.injectMembers(this.membersInjector, new FetchTheFeedUseCaseImpl(this.officialAccountsApiProvider.get(), this.feedLoaderProvider.get(), this.feedRefresherProvider.get(), this.feedCacheProvider.get(), this.identityProvider.get(), this.buildProvider.get()));
    }

    /**
     * Hands the seven arguments to the constructor in the same order, and no provider is queried
     * until an instance is requested.
     */
    public static Factory<FetchTheFeedUseCaseImpl> create(MembersInjector<FetchTheFeedUseCaseImpl> membersInjector, Provider<OfficialAccountsApi> officialAccountsApiProvider, Provider<LoadFeedFirstPageUseCase> feedLoaderProvider, Provider<LoadFeedNextPageUseCase> feedRefresherProvider, Provider<SaveFeedPageUseCase> feedCacheProvider, Provider<IdentityRepository> identityProvider, Provider<BuildProvider> buildProvider) {
        return new TheFeedUseCaseFactory(membersInjector, officialAccountsApiProvider, feedLoaderProvider, feedRefresherProvider, feedCacheProvider, identityProvider, buildProvider);
    }
}
