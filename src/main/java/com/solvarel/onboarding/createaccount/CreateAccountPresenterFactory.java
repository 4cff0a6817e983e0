/*
 * Builds a CreateAccountInteractorImpl from nine providers covering routing, identity, the
 * account-creation use case, name validation, analytics, file uploading, upload storage,
 * first-launch state and an RxJava scheduler. The constructor and create() accept the providers in
 * one fixed order that differs from the field declaration order, and get() reads every provider in
 * that same order and passes the results straight into the interactor constructor. Nothing is read
 * from the providers until get() runs, and each call yields a new interactor.
 */
package com.solvarel.onboarding.createaccount;

import com.solvarel.analytics.core.AnalyticsService;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.onboarding.createaccount.usecases.CreateAccountUseCase;
import com.solvarel.onboarding.createaccount.usecases.NameValidator;
import com.solvarel.repositories.FirstTimeLaunchRepository;
import com.solvarel.uploader.UploadRepository;
import com.solvarel.uploader.Uploader;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CreateAccountPresenterFactory implements Factory<CreateAccountInteractorImpl> {
    /**
     * Fields are declared in a different order than the constructor takes them; adding a
     * dependency means editing the field, the constructor, get() and create() together.
     */
    private final Provider<AnalyticsService> analyticsProvider;
    private final Provider<CreateAccountUseCase> useCaseProvider;
    private final Provider<Uploader> fileUploaderProvider;
    private final Provider<NameValidator> nameValidatorProvider;
    private final Provider<FirstTimeLaunchRepository> firstTimeLaunchRepositoryProvider;
    private final Provider<CreateAccountRouter> routerProvider;
    private final Provider<IdentityRepository> identityProvider;
    private final Provider<UploadRepository> uploadRepositoryProvider;
    private final Provider<Scheduler> schedulerProvider;

    /**
     * Each provider has a distinct type, so a caller that passes them in the wrong order fails to
     * compile instead of wiring the wrong dependency.
     */
    public CreateAccountPresenterFactory(Provider<CreateAccountRouter> routerProvider, Provider<IdentityRepository> identityProvider, Provider<CreateAccountUseCase> useCaseProvider, Provider<NameValidator> nameValidatorProvider, Provider<AnalyticsService> analyticsProvider, Provider<Uploader> fileUploaderProvider, Provider<UploadRepository> uploadRepositoryProvider, Provider<FirstTimeLaunchRepository> firstTimeLaunchRepositoryProvider, Provider<Scheduler> schedulerProvider) {
        // Asserts run only when assertions are enabled, so in a normal run a null provider is
        // stored and fails with a NullPointerException only when get() calls it.
        assert routerProvider != null;
        this.routerProvider = routerProvider;
        assert identityProvider != null;
        this.identityProvider = identityProvider;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
        assert nameValidatorProvider != null;
        this.nameValidatorProvider = nameValidatorProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert fileUploaderProvider != null;
        this.fileUploaderProvider = fileUploaderProvider;
        assert uploadRepositoryProvider != null;
        this.uploadRepositoryProvider = uploadRepositoryProvider;
        assert firstTimeLaunchRepositoryProvider != null;
        this.firstTimeLaunchRepositoryProvider = firstTimeLaunchRepositoryProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public CreateAccountInteractorImpl get() {
        // Arguments follow the CreateAccountInteractorImpl constructor order: router, identity,
        // use case, name validator, analytics, uploader, upload repository, first-time-launch
        // repository, then scheduler.
        return new CreateAccountInteractorImpl(this.routerProvider.get(), this.identityProvider.get(), this.useCaseProvider.get(), this.nameValidatorProvider.get(), this.analyticsProvider.get(), this.fileUploaderProvider.get(), this.uploadRepositoryProvider.get(), this.firstTimeLaunchRepositoryProvider.get(), this.schedulerProvider.get());
    }

    /**
     * Static counterpart of the constructor with the identical parameter order; it returns the
     * factory typed as Factory so callers depend only on that interface.
     */
    public static Factory<CreateAccountInteractorImpl> create(Provider<CreateAccountRouter> routerProvider, Provider<IdentityRepository> identityProvider, Provider<CreateAccountUseCase> useCaseProvider, Provider<NameValidator> nameValidatorProvider, Provider<AnalyticsService> analyticsProvider, Provider<Uploader> fileUploaderProvider, Provider<UploadRepository> uploadRepositoryProvider, Provider<FirstTimeLaunchRepository> firstTimeLaunchRepositoryProvider, Provider<Scheduler> schedulerProvider) {
        return new CreateAccountPresenterFactory(routerProvider, identityProvider, useCaseProvider, nameValidatorProvider, analyticsProvider, fileUploaderProvider, uploadRepositoryProvider, firstTimeLaunchRepositoryProvider, schedulerProvider);
    }
}
