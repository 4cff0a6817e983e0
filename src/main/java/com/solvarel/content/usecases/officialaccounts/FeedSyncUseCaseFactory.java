/*
 * Creates FetchOfficialAccountFeedUseCaseImpl objects for dependency injection in two stages. The
 * constructor receives the API, the first-page loader, the next-page loader, the page saver, the
 * identity repository and the build provider. The members injector then completes injection on the
 * new object. Both get() and newInstance() follow this path, and create() is the static entry
 * point that wires in all seven collaborators.
 */
package com.solvarel.content.usecases.officialaccounts;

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

public final class FeedSyncUseCaseFactory implements Factory {
    /**
     * Runs after the constructor, against the already constructed object.
     */
    private final MembersInjector<FetchOfficialAccountFeedUseCaseImpl> membersInjector;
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

    public FeedSyncUseCaseFactory(MembersInjector<FetchOfficialAccountFeedUseCaseImpl> membersInjector, Provider<OfficialAccountsApi> officialAccountsApiProvider, Provider<LoadFeedFirstPageUseCase> feedLoaderProvider, Provider<LoadFeedNextPageUseCase> feedRefresherProvider, Provider<SaveFeedPageUseCase> feedCacheProvider, Provider<IdentityRepository> identityProvider, Provider<BuildProvider> buildProvider) {
        // Each assert here runs only with assertions enabled; without them a null provider is
        // stored and surfaces as a NullPointerException when newInstance() first calls get() on
        // it.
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

    public FetchOfficialAccountFeedUseCaseImpl newInstance() {
        // Java evaluates arguments left to right, so the six providers are queried in parameter
        // order before the constructor runs; injectMembers then applies the members injector to
        // that instance and returns the same object.
        return MembersInjectors.injectMembers(this.membersInjector, new FetchOfficialAccountFeedUseCaseImpl(this.officialAccountsApiProvider.get(), this.feedLoaderProvider.get(), this.feedRefresherProvider.get(), this.feedCacheProvider.get(), this.identityProvider.get(), this.buildProvider.get()));
    }

    /**
     * The arguments are passed straight through in the same order, and no provider is called until
     * an instance is actually requested.
     */
    public static Factory<FetchOfficialAccountFeedUseCaseImpl> create(MembersInjector<FetchOfficialAccountFeedUseCaseImpl> membersInjector, Provider<OfficialAccountsApi> officialAccountsApiProvider, Provider<LoadFeedFirstPageUseCase> feedLoaderProvider, Provider<LoadFeedNextPageUseCase> feedRefresherProvider, Provider<SaveFeedPageUseCase> feedCacheProvider, Provider<IdentityRepository> identityProvider, Provider<BuildProvider> buildProvider) {
        return new FeedSyncUseCaseFactory(membersInjector, officialAccountsApiProvider, feedLoaderProvider, feedRefresherProvider, feedCacheProvider, identityProvider, buildProvider);
    }
}
