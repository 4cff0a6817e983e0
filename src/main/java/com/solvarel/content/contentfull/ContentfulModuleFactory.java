/*
 * Assembles ContentfulSyncUseCase from twelve providers: two network APIs, a parser provider, a
 * token service, an RxJava scheduler, a Context, three save use cases, an identity repository, a
 * build provider and an action tracker. The constructor only stores the providers. get() routes to
 * create(), which resolves all twelve on every call and constructs a new use case. Whether the
 * APIs and save use cases are shared across calls is decided by their bindings, not here.
 */
package com.solvarel.content.contentfull;

import android.content.Context;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.common.android.utils.ActionTracker;
import com.solvarel.common.response.ParserProvider;
import com.solvarel.content.model.network.OfficialAccountsApi;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.token.TokenService;

import javax.inject.Provider;

public final class ContentfulModuleFactory implements dagger.internal.Factory {
    private final Provider<ContentfulApi> contentfulApiProvider;

    private final Provider<OfficialAccountsApi> officialAccountsApiProvider;

    /**
     * Its get() yields a ParserProvider object, which is passed to the use case as it is.
     */
    private final Provider<ParserProvider> parserProvider;

    private final Provider<TokenService> tokenServiceProvider;

    /**
     * Which scheduler the use case receives is decided by the binding behind this provider.
     */
    private final Provider<io.reactivex.Scheduler> schedulerProvider;

    private final Provider<Context> contextProvider;

    /**
     * This provider and the next two supply the save use cases. They are resolved again on each
     * create(), so the use cases are rebuilt unless their bindings are scoped.
     */
    private final Provider<SaveChannelUseCase> saveChannelUseCaseProvider;

    private final Provider<SaveOffersUseCase> saveOffersUseCaseProvider;

    private final Provider<SaveDailyOffersUseCase> saveDailyOffersUseCaseProvider;

    private final Provider<IdentityRepository> identityRepositoryProvider;

    private final Provider<BuildProvider> buildProviderProvider;

    private final Provider<ActionTracker> actionTrackerProvider;

    /**
     * This is the raw Factory method, so its result is typed Object.
     */
    @Override
    public Object get() {
        return create();
    }

    /**
     * The asserts check each provider only when assertions are enabled. Otherwise a null provider
     * is stored and fails later, inside create().
     */
    public ContentfulModuleFactory(Provider<ContentfulApi> contentfulApiProvider, Provider<OfficialAccountsApi> officialAccountsApiProvider, Provider<ParserProvider> parserProvider, Provider<TokenService> tokenServiceProvider, Provider<io.reactivex.Scheduler> schedulerProvider, Provider<Context> contextProvider, Provider<SaveChannelUseCase> saveChannelUseCaseProvider, Provider<SaveOffersUseCase> saveOffersUseCaseProvider, Provider<SaveDailyOffersUseCase> saveDailyOffersUseCaseProvider, Provider<IdentityRepository> identityRepositoryProvider, Provider<BuildProvider> buildProviderProvider, Provider<ActionTracker> actionTrackerProvider) {
        assert contentfulApiProvider != null;
        this.contentfulApiProvider = contentfulApiProvider;
        assert officialAccountsApiProvider != null;
        this.officialAccountsApiProvider = officialAccountsApiProvider;
        assert parserProvider != null;
        this.parserProvider = parserProvider;
        assert tokenServiceProvider != null;
        this.tokenServiceProvider = tokenServiceProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert saveChannelUseCaseProvider != null;
        this.saveChannelUseCaseProvider = saveChannelUseCaseProvider;
        assert saveOffersUseCaseProvider != null;
        this.saveOffersUseCaseProvider = saveOffersUseCaseProvider;
        assert saveDailyOffersUseCaseProvider != null;
        this.saveDailyOffersUseCaseProvider = saveDailyOffersUseCaseProvider;
        assert identityRepositoryProvider != null;
        this.identityRepositoryProvider = identityRepositoryProvider;
        assert buildProviderProvider != null;
        this.buildProviderProvider = buildProviderProvider;
        assert actionTrackerProvider != null;
        this.actionTrackerProvider = actionTrackerProvider;
    }

    public ContentfulSyncUseCase create() {
        // All twelve providers are queried left to right in field order before construction, and
        // an exception from any one stops the call with no use case created. The argument order
        // must match the ContentfulSyncUseCase constructor exactly.
        return new ContentfulSyncUseCase(this.contentfulApiProvider.get(), this.officialAccountsApiProvider.get(), this.parserProvider.get(), this.tokenServiceProvider.get(), this.schedulerProvider.get(), this.contextProvider.get(), this.saveChannelUseCaseProvider.get(), this.saveOffersUseCaseProvider.get(), this.saveDailyOffersUseCaseProvider.get(), this.identityRepositoryProvider.get(), this.buildProviderProvider.get(), this.actionTrackerProvider.get());
    }

    /**
     * Static entry point that returns the new factory as a typed Factory of ContentfulSyncUseCase.
     */
    public static dagger.internal.Factory<ContentfulSyncUseCase> create(Provider<ContentfulApi> contentfulApiProvider, Provider<OfficialAccountsApi> officialAccountsApiProvider, Provider<ParserProvider> parserProvider, Provider<TokenService> tokenServiceProvider, Provider<io.reactivex.Scheduler> schedulerProvider, Provider<Context> contextProvider, Provider<SaveChannelUseCase> saveChannelUseCaseProvider, Provider<SaveOffersUseCase> saveOffersUseCaseProvider, Provider<SaveDailyOffersUseCase> saveDailyOffersUseCaseProvider, Provider<IdentityRepository> identityRepositoryProvider, Provider<BuildProvider> buildProviderProvider, Provider<ActionTracker> actionTrackerProvider) {
        return new ContentfulModuleFactory(contentfulApiProvider, officialAccountsApiProvider, parserProvider, tokenServiceProvider, schedulerProvider, contextProvider, saveChannelUseCaseProvider, saveOffersUseCaseProvider, saveDailyOffersUseCaseProvider, identityRepositoryProvider, buildProviderProvider, actionTrackerProvider);
    }
}
