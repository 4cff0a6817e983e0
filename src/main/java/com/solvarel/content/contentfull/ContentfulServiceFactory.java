/*
 * Creates FetchDailyOffersUseCase objects from the official accounts API, a parser provider, a
 * SaveDailyOffersUseCase, the identity repository and a build provider. Each get() goes through
 * create() and yields a new use case built from fresh provider reads.
 */
package com.solvarel.content.contentfull;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.common.response.ParserProvider;
import com.solvarel.content.model.network.OfficialAccountsApi;
import com.solvarel.identity.IdentityRepository;

import javax.inject.Provider;

public final class ContentfulServiceFactory implements dagger.internal.Factory {
    private final Provider<OfficialAccountsApi> officialAccountsApiProvider;

    private final Provider<ParserProvider> parserProvider;

    /**
     * Requested anew on each create(), so every use case gets its own SaveDailyOffersUseCase
     * unless the binding is scoped.
     */
    private final Provider<SaveDailyOffersUseCase> saveDailyOffersUseCaseProvider;

    private final Provider<IdentityRepository> identityRepositoryProvider;

    private final Provider<BuildProvider> buildProviderProvider;

    @Override
    public Object get() {
        return create();
    }

    /**
     * The asserts reject null providers only when assertions are enabled.
     */
    public ContentfulServiceFactory(Provider<OfficialAccountsApi> officialAccountsApiProvider, Provider<ParserProvider> parserProvider, Provider<SaveDailyOffersUseCase> saveDailyOffersUseCaseProvider, Provider<IdentityRepository> identityRepositoryProvider, Provider<BuildProvider> buildProviderProvider) {
        assert officialAccountsApiProvider != null;
        this.officialAccountsApiProvider = officialAccountsApiProvider;
        assert parserProvider != null;
        this.parserProvider = parserProvider;
        assert saveDailyOffersUseCaseProvider != null;
        this.saveDailyOffersUseCaseProvider = saveDailyOffersUseCaseProvider;
        assert identityRepositoryProvider != null;
        this.identityRepositoryProvider = identityRepositoryProvider;
        assert buildProviderProvider != null;
        this.buildProviderProvider = buildProviderProvider;
    }

    public FetchDailyOffersUseCase create() {
        // Arguments are evaluated left to right in field order. A throw from any provider leaves
        // nothing constructed, and the positions must match the FetchDailyOffersUseCase
        // constructor.
        return new FetchDailyOffersUseCase(this.officialAccountsApiProvider.get(), this.parserProvider.get(), this.saveDailyOffersUseCaseProvider.get(), this.identityRepositoryProvider.get(), this.buildProviderProvider.get());
    }

    /**
     * Static entry point returning a typed Factory of FetchDailyOffersUseCase.
     */
    public static dagger.internal.Factory<FetchDailyOffersUseCase> create(Provider<OfficialAccountsApi> officialAccountsApiProvider, Provider<ParserProvider> parserProvider, Provider<SaveDailyOffersUseCase> saveDailyOffersUseCaseProvider, Provider<IdentityRepository> identityRepositoryProvider, Provider<BuildProvider> buildProviderProvider) {
        return new ContentfulServiceFactory(officialAccountsApiProvider, parserProvider, saveDailyOffersUseCaseProvider, identityRepositoryProvider, buildProviderProvider);
    }
}
