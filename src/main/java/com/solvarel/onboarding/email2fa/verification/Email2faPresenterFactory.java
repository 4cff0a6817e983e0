package com.solvarel.onboarding.email2fa.verification;

import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.token.TokenRepository;
import com.solvarel.onboarding.OnboardingFlow;
import com.solvarel.onboarding.api.OnboardingApi;
import com.solvarel.common.response.ParserProvider;
import com.solvarel.identity.usecases.UpdateUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementation of the {@link Factory} interface dedicated to creating
 * instances of the {@link Email2faPresenter} class
 */
public final class Email2faPresenterFactory implements Factory<Email2faPresenter> {
    private final Provider<OnboardingApi> onboardingApi;
    private final Provider<OnboardingFlow> onboardingFlow;
    private final Provider<TokenRepository> tokenRepository;
    private final Provider<IdentityRepository> identityRepository;
    private final Provider<ParserProvider> parserProviderProvider;
    private final Provider<UpdateUserUseCase> updateUserUseCase;

    /**
     * Instantiates a new instance of the {@link Email2faPresenterFactory}
     *
     * @param onboardingApi      the provider of the {@link OnboardingApi} instance
     * @param onboardingFlow    the provider of the {@link OnboardingFlow} instance
     * @param tokenRepository the provider of the {@link TokenRepository} instance
     * @param identityRepository    the provider of the {@link IdentityRepository} instance
     * @param parserProviderProvider   the provider of the {@link ParserProvider} instance
     */
    public Email2faPresenterFactory(Provider<OnboardingApi> onboardingApi, Provider<OnboardingFlow> onboardingFlow,
                                    Provider<TokenRepository> tokenRepository, Provider<IdentityRepository> identityRepository,
                                    Provider<ParserProvider> parserProviderProvider, Provider<UpdateUserUseCase> updateUserUseCase) {
        // Java assert statements run only when assertions are enabled. With them off, a null
        // provider is stored here and fails later with a NullPointerException in get().
        assert onboardingApi != null;
        this.onboardingApi = onboardingApi;
        assert onboardingFlow != null;
        this.onboardingFlow = onboardingFlow;
        assert tokenRepository != null;
        this.tokenRepository = tokenRepository;
        assert identityRepository != null;
        this.identityRepository = identityRepository;
        assert parserProviderProvider != null;
        this.parserProviderProvider = parserProviderProvider;
        assert updateUserUseCase != null;
        this.updateUserUseCase = updateUserUseCase;
    }

    @Override
    public Email2faPresenter get() {
        // Each call builds a new presenter and asks every provider at that moment, so the
        // providers decide whether dependencies are shared. The argument order must match the
        // Email2faPresenter constructor: API, flow, token repository, identity repository, then
        // parser.
        return new Email2faPresenter(
                onboardingApi.get(),
                onboardingFlow.get(),
                tokenRepository.get(),
                identityRepository.get(),
                parserProviderProvider.get(),
                updateUserUseCase.get());
    }

    /**
     * Creates a new instance of the {@link Email2faPresenterFactory} class
     *
     * @param onboardingApi      the provider of the {@link OnboardingApi} instance
     * @param onboardingFlow    the provider of the {@link OnboardingFlow} instance
     * @param tokenRepository the provider of the {@link TokenRepository} instance
     * @param identityRepository    the provider of the {@link IdentityRepository} instance
     * @param parserProviderProvider   the provider of the {@link ParserProvider} instance
     * @return a new instance of the {@link Email2faPresenterFactory} class
     */
    public static Factory<Email2faPresenter> create(Provider<OnboardingApi> onboardingApi,
                                                    Provider<OnboardingFlow> onboardingFlow,
                                                    Provider<TokenRepository> tokenRepository,
                                                    Provider<IdentityRepository> identityRepository,
                                                    Provider<ParserProvider> parserProviderProvider, Provider<UpdateUserUseCase> updateUserUseCase) {
        // This is the same as calling the constructor, with the return type widened to Factory.
        return new Email2faPresenterFactory(onboardingApi, onboardingFlow, tokenRepository, identityRepository,
                parserProviderProvider, updateUserUseCase);
    }

}
