/*
 * Builds a RequestVerifyEmailUseCase from an EmailVerificationApi, an EmailVerificationRepository
 * and a ParserProvider, each taken from a provider handed in at construction. create wraps the
 * three providers in this factory. Every get or newInstance call resolves them and constructs a
 * new use case.
 */
package com.solvarel.email.verify.factory;

import com.solvarel.common.response.ParserProvider;
import com.solvarel.email.EmailVerificationRepository;
import com.solvarel.email.api.EmailVerificationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory to provide RequestVerifyEmailUseCase
 *
 */
public final class EmailVerificationServiceFactory implements Factory {
    /**
     * Providers are held instead of resolved objects, so nothing is fetched until a use case is
     * requested.
     */
    private final Provider<EmailVerificationApi> apiProvider;
    private final Provider<EmailVerificationRepository> repositoryProvider;
    private final Provider<ParserProvider> parserProviderProvider;

    @Override
    public Object get() {
        return this.newInstance();
    }

    public EmailVerificationServiceFactory(Provider<EmailVerificationApi> apiProvider, Provider<EmailVerificationRepository> repositoryProvider, Provider<ParserProvider> parserProviderProvider) {
        assert apiProvider != null;

        this.apiProvider = apiProvider;
        assert repositoryProvider != null;

        this.repositoryProvider = repositoryProvider;
        assert parserProviderProvider != null;

        this.parserProviderProvider = parserProviderProvider;
    }

    public RequestVerifyEmailUseCase newInstance() {
        // Arguments go in the use case constructor's order: api, repository, then parser provider.
        // Whether each one is fresh or shared is decided by how its provider is bound.
        return new RequestVerifyEmailUseCase(this.apiProvider.get(), this.repositoryProvider.get(), this.parserProviderProvider.get());
    }

    public static Factory<RequestVerifyEmailUseCase> create(Provider<EmailVerificationApi> apiProvider, Provider<EmailVerificationRepository> repositoryProvider, Provider<ParserProvider> parserProviderProvider) {
        return new EmailVerificationServiceFactory(apiProvider, repositoryProvider, parserProviderProvider);
    }
}
