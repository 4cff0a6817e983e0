/*
 * Produces ToggleSubscriptionUseCase instances from seven providers, among them the Contentful
 * API, the official accounts API, a token service and a SaveOffersForChannelUseCase. get() defers
 * to create(), which reads each provider once per call and constructs a new use case. The factory
 * holds no other state.
 */
package com.solvarel.content.contentfull;

import android.content.Context;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.content.model.network.OfficialAccountsApi;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.token.TokenService;

import javax.inject.Provider;

public final class ContentfulRepositoryFactory implements dagger.internal.Factory {
    private final Provider<ContentfulApi> contentfulApiProvider;

    private final Provider<Context> contextProvider;

    private final Provider<OfficialAccountsApi> officialAccountsApiProvider;

    private final Provider<TokenService> tokenServiceProvider;

    private final Provider<IdentityRepository> identityRepositoryProvider;

    private final Provider<BuildProvider> buildProviderProvider;

    /**
     * The one use case dependency. A new value is requested on every create(), so it is shared
     * between use cases only if its binding is scoped.
     */
    private final Provider<SaveOffersForChannelUseCase> saveOffersForChannelUseCaseProvider;

    @Override
    public Object get() {
        return create();
    }

    /**
     * The null checks are asserts and run only when assertions are enabled.
     */
    public ContentfulRepositoryFactory(Provider<ContentfulApi> contentfulApiProvider, Provider<Context> contextProvider, Provider<OfficialAccountsApi> officialAccountsApiProvider, Provider<TokenService> tokenServiceProvider, Provider<IdentityRepository> identityRepositoryProvider, Provider<BuildProvider> buildProviderProvider, Provider<SaveOffersForChannelUseCase> saveOffersForChannelUseCaseProvider) {
        assert contentfulApiProvider != null;
        this.contentfulApiProvider = contentfulApiProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert officialAccountsApiProvider != null;
        this.officialAccountsApiProvider = officialAccountsApiProvider;
        assert tokenServiceProvider != null;
        this.tokenServiceProvider = tokenServiceProvider;
        assert identityRepositoryProvider != null;
        this.identityRepositoryProvider = identityRepositoryProvider;
        assert buildProviderProvider != null;
        this.buildProviderProvider = buildProviderProvider;
        assert saveOffersForChannelUseCaseProvider != null;
        this.saveOffersForChannelUseCaseProvider = saveOffersForChannelUseCaseProvider;
    }

    public ToggleSubscriptionUseCase create() {
        // Provider calls run left to right in field order, and any provider exception aborts
        // creation. The argument positions must match the ToggleSubscriptionUseCase constructor.
        return new ToggleSubscriptionUseCase(this.contentfulApiProvider.get(), this.contextProvider.get(), this.officialAccountsApiProvider.get(), this.tokenServiceProvider.get(), this.identityRepositoryProvider.get(), this.buildProviderProvider.get(), this.saveOffersForChannelUseCaseProvider.get());
    }

    /**
     * Static entry point exposing the factory as a typed Factory of ToggleSubscriptionUseCase.
     */
    public static dagger.internal.Factory<ToggleSubscriptionUseCase> create(Provider<ContentfulApi> contentfulApiProvider, Provider<Context> contextProvider, Provider<OfficialAccountsApi> officialAccountsApiProvider, Provider<TokenService> tokenServiceProvider, Provider<IdentityRepository> identityRepositoryProvider, Provider<BuildProvider> buildProviderProvider, Provider<SaveOffersForChannelUseCase> saveOffersForChannelUseCaseProvider) {
        return new ContentfulRepositoryFactory(contentfulApiProvider, contextProvider, officialAccountsApiProvider, tokenServiceProvider, identityRepositoryProvider, buildProviderProvider, saveOffersForChannelUseCaseProvider);
    }
}
