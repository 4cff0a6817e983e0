package com.solvarel.onboarding.email2fa.verification;

import com.solvarel.common.response.ParserProvider;
import com.solvarel.onboarding.OnboardingFlow;
import com.solvarel.onboarding.api.OnboardingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementation of the {@link Factory} interface dedicated to creating
 * instances of the {@link RequestEmailOneTimePasswordUseCase}
 */
public final class Email2faInteractorFactory implements Factory<RequestEmailOneTimePasswordUseCase> {
    /**
     * This factory produces RequestEmailOneTimePasswordUseCase instances, and each one needs all
     * three providers below.
     */
    private final Provider<OnboardingApi> onboardingApi;
    private final Provider<OnboardingFlow> onboardingStore;
    private final Provider<ParserProvider> parserProviderProvider;

    /**
     * Instantiates a new instance of the {@link Email2faInteractorFactory}
     *
     * @param onboardingApi    the provider of the {@link OnboardingApi} instance
     * @param onboardingStore  the provider of the {@link OnboardingFlow} instance
     * @param parserProviderProvider the provider of the {@link ParserProvider} instance
     */
    public Email2faInteractorFactory(Provider<OnboardingApi> onboardingApi, Provider<OnboardingFlow> onboardingStore,
                                     Provider<ParserProvider> parserProviderProvider) {
        // These checks run only with assertions enabled; otherwise a null provider goes unnoticed
        // until get() dereferences it.
        assert onboardingApi != null;
        this.onboardingApi = onboardingApi;
        assert onboardingStore != null;
        this.onboardingStore = onboardingStore;
        assert parserProviderProvider != null;
        this.parserProviderProvider = parserProviderProvider;

    }

    @Override
    public RequestEmailOneTimePasswordUseCase get() {
        // Each call builds a new use case. The argument order must stay API, flow, then parser to
        // match its constructor.
        return new RequestEmailOneTimePasswordUseCase(onboardingApi.get(), onboardingStore.get(),
                parserProviderProvider.get());
    }

    /**
     * Creates a new instance of the {@link Email2faInteractorFactory} class
     *
     * @param onboardingApi    the provider of the {@link OnboardingApi} instance
     * @param onboardingStore  the provider of the {@link OnboardingFlow} instance
     * @param parserProviderProvider the provider of the {@link ParserProvider} instance
     * @return a new instance of the {@link Email2faInteractorFactory}
     */
    public static Factory<RequestEmailOneTimePasswordUseCase> create(Provider<OnboardingApi> onboardingApi,
                                                                     Provider<OnboardingFlow> onboardingStore,
                                                                     Provider<ParserProvider> parserProviderProvider) {
        // This is the same as calling the constructor, with the return type widened to Factory.
        return new Email2faInteractorFactory(onboardingApi, onboardingStore, parserProviderProvider);
    }
}
