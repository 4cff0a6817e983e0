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
    private final Provider<GetCurrentEmailUseCase> checkoutProvider;
    private final Provider<ChosenEmailRepository> serviceProvider;
    private final Provider<EmailValidator> emailProvider;
    private final Provider<OrderRoutingStateRepository> checkoutServiceProvider;
    private final Provider<Scheduler> schedulerProvider;

    /**
     * Null providers are rejected here only when JVM assertions are on. Otherwise a null surfaces
     * as a NullPointerException on the first get().
     */
    public EmailChangeFactory(Provider<GetCurrentEmailUseCase> checkoutProvider, Provider<ChosenEmailRepository> serviceProvider, Provider<EmailValidator> emailProvider, Provider<OrderRoutingStateRepository> checkoutServiceProvider, Provider<Scheduler> schedulerProvider) {
        assert checkoutProvider != null;
        this.checkoutProvider = checkoutProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert emailProvider != null;
        this.emailProvider = emailProvider;
        assert checkoutServiceProvider != null;
        this.checkoutServiceProvider = checkoutServiceProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ChangeEmailInteractor get() {
        return createChangeEmail();
    }

    public ChangeEmailInteractor createChangeEmail() {
        // Arguments are passed positionally, in the interactor's constructor order.
        return new ChangeEmailInteractor(checkoutProvider.get(), serviceProvider.get(), emailProvider.get(), checkoutServiceProvider.get(), schedulerProvider.get());
    }

    public static Factory<ChangeEmailInteractor> factory(Provider<GetCurrentEmailUseCase> checkoutProvider, Provider<ChosenEmailRepository> serviceProvider, Provider<EmailValidator> emailProvider, Provider<OrderRoutingStateRepository> checkoutServiceProvider, Provider<Scheduler> schedulerProvider) {
        return new EmailChangeFactory(checkoutProvider, serviceProvider, emailProvider, checkoutServiceProvider, schedulerProvider);
    }
}
