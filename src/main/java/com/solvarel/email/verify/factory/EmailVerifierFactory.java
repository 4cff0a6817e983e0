/*
 * Supplies ProveVerifyEmailUseCase instances wired with the verification API, the repository and a
 * ParserProvider. The static create builds this factory from their providers. get delegates to
 * newInstance, which resolves each provider and builds a new use case on every call.
 */
package com.solvarel.email.verify.factory;

import com.solvarel.common.response.ParserProvider;
import com.solvarel.email.EmailVerificationRepository;
import com.solvarel.email.api.EmailVerificationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory to provide ProveVerifyEmailUseCase
 *
 */

public final class EmailVerifierFactory implements Factory {
    private final Provider<EmailVerificationApi> apiProvider;
    private final Provider<EmailVerificationRepository> repositoryProvider;
    private final Provider<ParserProvider> parserProviderProvider;

    @Override
    public Object get() {
        return this.newInstance();
    }

    /**
     * Each assert rejects a null provider only when assertions are enabled in the running JVM.
     */
    public EmailVerifierFactory(Provider<EmailVerificationApi> apiProvider, Provider<EmailVerificationRepository> repositoryProvider, Provider<ParserProvider> parserProviderProvider) {
        assert apiProvider != null;

        this.apiProvider = apiProvider;
        assert repositoryProvider != null;

        this.repositoryProvider = repositoryProvider;
        assert parserProviderProvider != null;

        this.parserProviderProvider = parserProviderProvider;
    }

    public ProveVerifyEmailUseCase newInstance() {
        // A new use case is constructed on every call; this factory caches nothing.
        return new ProveVerifyEmailUseCase(this.apiProvider.get(), this.repositoryProvider.get(), this.parserProviderProvider.get());
    }

    public static Factory<ProveVerifyEmailUseCase> create(Provider<EmailVerificationApi> apiProvider, Provider<EmailVerificationRepository> repositoryProvider, Provider<ParserProvider> parserProviderProvider) {
        return new EmailVerifierFactory(apiProvider, repositoryProvider, parserProviderProvider);
    }
}
