/*
 * Assembles the change-email interactor from a current-email use case, the chosen-email
 * repository, a validator, the routing state repository and a scheduler. get() and
 * createChangeEmail() yield the same kind of fresh object, and the static factory() wraps the
 * given providers in a new factory.
 */
package com.solvarel.payment.email.change;

import com.solvarel.payment.checkout.OrderRoutingStateRepository;
import com.solvarel.payment.checkout.config.GetCurrentEmailUseCase;
import com.solvarel.payment.checkout.email.ChosenEmailRepository;
import com.solvarel.payment.email.EmailValidator;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a ChangeEmailInteractor and asks all five providers again on every get(). Unlike the
 * required-email interactor, it also takes a ChosenEmailRepository and an EmailValidator.
 */
public final class EmailChangeFactory implements Factory<ChangeEmailInteractor> {
    private final Provider<GetCurrentEmailUseCase> getCurrentEmailUseCaseProvider;
    private final Provider<ChosenEmailRepository> chosenEmailRepositoryProvider;
    /**
     * Provides the EmailValidator that is handed to the interactor as its third constructor
     * argument.
     */
    private final Provider<EmailValidator> emailProvider;
    private final Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider;
    private final Provider<Scheduler> schedulerProvider;

    public EmailChangeFactory(Provider<GetCurrentEmailUseCase> getCurrentEmailUseCaseProvider, Provider<ChosenEmailRepository> chosenEmailRepositoryProvider, Provider<EmailValidator> emailProvider, Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider, Provider<Scheduler> schedulerProvider) {
        // Asserts only run with assertions enabled. Without them a null provider passes here, and
        // the failure moves to the first createChangeEmail() call.
        assert getCurrentEmailUseCaseProvider != null;
        this.getCurrentEmailUseCaseProvider = getCurrentEmailUseCaseProvider;
        assert chosenEmailRepositoryProvider != null;
        this.chosenEmailRepositoryProvider = chosenEmailRepositoryProvider;
        assert emailProvider != null;
        this.emailProvider = emailProvider;
        assert orderRoutingStateRepositoryProvider != null;
        this.orderRoutingStateRepositoryProvider = orderRoutingStateRepositoryProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ChangeEmailInteractor get() {
        return createChangeEmail();
    }

    public ChangeEmailInteractor createChangeEmail() {
        // Argument order must match the ChangeEmailInteractor constructor: use case, chosen-email
        // repository, validator, routing state repository, scheduler. The five types all differ,
        // so a swap would not compile. The providers are asked left to right, and if one throws,
        // the later ones are not asked.
        return new ChangeEmailInteractor(getCurrentEmailUseCaseProvider.get(), chosenEmailRepositoryProvider.get(), emailProvider.get(), orderRoutingStateRepositoryProvider.get(), schedulerProvider.get());
    }

    /**
     * Each call builds a separate factory; nothing is cached across calls.
     */
    public static Factory<ChangeEmailInteractor> factory(Provider<GetCurrentEmailUseCase> getCurrentEmailUseCaseProvider, Provider<ChosenEmailRepository> chosenEmailRepositoryProvider, Provider<EmailValidator> emailProvider, Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider, Provider<Scheduler> schedulerProvider) {
        return new EmailChangeFactory(getCurrentEmailUseCaseProvider, chosenEmailRepositoryProvider, emailProvider, orderRoutingStateRepositoryProvider, schedulerProvider);
    }
}
