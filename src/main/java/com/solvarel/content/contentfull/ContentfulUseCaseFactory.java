/*
 * Supplies FetchChannelsOnlyUseCase to the graph from six providers: the Contentful API, a token
 * service, a SaveChannelUseCase, the identity repository, a build provider and an RxJava
 * scheduler. get() forwards to create(), which builds the use case directly, with no field
 * injection step afterwards.
 */
package com.solvarel.content.contentfull;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.token.TokenService;

import javax.inject.Provider;

/**
 * Builds a FetchChannelsOnlyUseCase. The SaveChannelUseCase and the io.reactivex.Scheduler both
 * arrive through providers, so each create() asks for them again, and sharing depends on their
 * binding scopes.
 */
public final class ContentfulUseCaseFactory implements dagger.internal.Factory {
    /**
     * The API is read from this provider on every create(), like the other five dependencies.
     */
    private final Provider<ContentfulApi> contentfulApiProvider;

    private final Provider<TokenService> tokenServiceProvider;

    private final Provider<SaveChannelUseCase> saveChannelUseCaseProvider;

    private final Provider<IdentityRepository> identityRepositoryProvider;

    private final Provider<BuildProvider> buildProviderProvider;

    private final Provider<io.reactivex.Scheduler> schedulerProvider;

    /**
     * This is the raw Factory method returning Object; create() gives the typed use case.
     */
    @Override
    public Object get() {
        return create();
    }

    /**
     * The null checks are asserts, active only when assertions are enabled; otherwise a null
     * provider fails later, inside create().
     */
    public ContentfulUseCaseFactory(Provider<ContentfulApi> contentfulApiProvider, Provider<TokenService> tokenServiceProvider, Provider<SaveChannelUseCase> saveChannelUseCaseProvider, Provider<IdentityRepository> identityRepositoryProvider, Provider<BuildProvider> buildProviderProvider, Provider<io.reactivex.Scheduler> schedulerProvider) {
        assert contentfulApiProvider != null;
        this.contentfulApiProvider = contentfulApiProvider;
        assert tokenServiceProvider != null;
        this.tokenServiceProvider = tokenServiceProvider;
        assert saveChannelUseCaseProvider != null;
        this.saveChannelUseCaseProvider = saveChannelUseCaseProvider;
        assert identityRepositoryProvider != null;
        this.identityRepositoryProvider = identityRepositoryProvider;
        assert buildProviderProvider != null;
        this.buildProviderProvider = buildProviderProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    public FetchChannelsOnlyUseCase create() {
        // Java evaluates the arguments left to right, so the providers run in field order and a
        // throw from any of them leaves nothing constructed. The argument positions must match the
        // FetchChannelsOnlyUseCase constructor.
        return new FetchChannelsOnlyUseCase(this.contentfulApiProvider.get(), this.tokenServiceProvider.get(), this.saveChannelUseCaseProvider.get(), this.identityRepositoryProvider.get(), this.buildProviderProvider.get(), this.schedulerProvider.get());
    }

    /**
     * Static entry point returning a typed Factory of FetchChannelsOnlyUseCase, with the same
     * parameter order as the constructor.
     */
    public static dagger.internal.Factory<FetchChannelsOnlyUseCase> create(Provider<ContentfulApi> contentfulApiProvider, Provider<TokenService> tokenServiceProvider, Provider<SaveChannelUseCase> saveChannelUseCaseProvider, Provider<IdentityRepository> identityRepositoryProvider, Provider<BuildProvider> buildProviderProvider, Provider<io.reactivex.Scheduler> schedulerProvider) {
        return new ContentfulUseCaseFactory(contentfulApiProvider, tokenServiceProvider, saveChannelUseCaseProvider, identityRepositoryProvider, buildProviderProvider, schedulerProvider);
    }
}
