/*
 * Collects eight providers and, on each get(), builds a new EmailVerificationInteractor from their
 * current values. These are a router, use cases for requesting and for proving the email code, a
 * scheduler, analytics, an identity repository, an EmailPromptController and the email address as
 * a String. No members injector runs afterwards, so the interactor depends only on its constructor
 * arguments. The order of values in get() must match the interactor's constructor.
 */
package com.solvarel.email.verify;

import io.reactivex.Scheduler;

import com.solvarel.analytics.core.AnalyticsService;
import com.solvarel.email.prompt.EmailPromptController;
import com.solvarel.email.verify.factory.ProveVerifyEmailUseCase;
import com.solvarel.email.verify.factory.RequestVerifyEmailUseCase;
import com.solvarel.identity.IdentityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailVerifyPresenterFactory implements Factory<EmailVerificationInteractor> {
    private final Provider<EmailVerificationRouter> routerProvider;

    private final Provider<RequestVerifyEmailUseCase> requestUseCaseProvider;

    private final Provider<ProveVerifyEmailUseCase> proveUseCaseProvider;

    private final Provider<Scheduler> schedulerProvider;

    private final Provider<AnalyticsService> analyticsProvider;

    private final Provider<IdentityRepository> identityRepositoryProvider;

    /**
     * The factory does not cache this value. Whether interactors share one controller depends only
     * on the provider bound here.
     */
    private final Provider<EmailPromptController> emailPromptControllerProvider;

    /**
     * The email arrives as a plain String provider, so the factory checks nothing about its value
     * and passes it through exactly as given.
     */
    private final Provider<String> emailProvider;

    public EmailVerifyPresenterFactory(
            Provider<EmailVerificationRouter> routerProvider,
            Provider<RequestVerifyEmailUseCase> requestUseCaseProvider,
            Provider<ProveVerifyEmailUseCase> proveUseCaseProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<AnalyticsService> analyticsProvider,
            Provider<IdentityRepository> identityRepositoryProvider,
            Provider<EmailPromptController> emailPromptControllerProvider,
            Provider<String> emailProvider) {
        // Like the other asserts in this constructor, this one runs only with assertions enabled.
        // Otherwise a null provider surfaces as a NullPointerException in get().
        assert routerProvider != null;
        this.routerProvider = routerProvider;
        assert requestUseCaseProvider != null;
        this.requestUseCaseProvider = requestUseCaseProvider;
        assert proveUseCaseProvider != null;
        this.proveUseCaseProvider = proveUseCaseProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert identityRepositoryProvider != null;
        this.identityRepositoryProvider = identityRepositoryProvider;
        assert emailPromptControllerProvider != null;
        this.emailPromptControllerProvider = emailPromptControllerProvider;
        assert emailProvider != null;
        this.emailProvider = emailProvider;
    }

    @Override
    public EmailVerificationInteractor get() {
        // The providers are called in argument order. If one throws, the later ones are skipped
        // and no interactor is built.
        return new EmailVerificationInteractor(
                routerProvider.get(),
                requestUseCaseProvider.get(),
                proveUseCaseProvider.get(),
                schedulerProvider.get(),
                analyticsProvider.get(),
                identityRepositoryProvider.get(),
                emailPromptControllerProvider.get(),
                emailProvider.get());
    }

    public static Factory<EmailVerificationInteractor> create(
            Provider<EmailVerificationRouter> routerProvider,
            Provider<RequestVerifyEmailUseCase> requestUseCaseProvider,
            Provider<ProveVerifyEmailUseCase> proveUseCaseProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<AnalyticsService> analyticsProvider,
            Provider<IdentityRepository> identityRepositoryProvider,
            Provider<EmailPromptController> emailPromptControllerProvider,
            Provider<String> emailProvider) {
        // create passes its arguments to the constructor in the same order, so adding or
        // reordering a dependency means changing the fields, the constructor, get() and create
        // together.
        return new EmailVerifyPresenterFactory(routerProvider, requestUseCaseProvider, proveUseCaseProvider,
                schedulerProvider, analyticsProvider, identityRepositoryProvider, emailPromptControllerProvider,
                emailProvider);
    }
}
