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

/**
 * Assembles a CreateAccountInteractorImpl from nine collaborators. Every get() asks each provider
 * once and returns a new interactor.
 */
public final class CreateAccountPresenterFactory implements Factory<CreateAccountInteractorImpl> {
    private final Provider<AnalyticsService> analyticsProvider;
    private final Provider<CreateAccountUseCase> useCaseProvider;
    private final Provider<Uploader> fileUploaderProvider;
    private final Provider<NameValidator> nameValidatorProvider;
    private final Provider<FirstTimeLaunchRepository> userRepositoryProvider;
    private final Provider<CreateAccountRouter> viewModelProvider;
    private final Provider<IdentityRepository> identityProvider;
    private final Provider<UploadRepository> uploadHelperProvider;
    private final Provider<Scheduler> schedulerProvider;

    /**
     * Parameter order differs from field declaration order. create and this constructor share the
     * same order, and callers must follow it.
     */
    public CreateAccountPresenterFactory(Provider<CreateAccountRouter> viewModelProvider, Provider<IdentityRepository> identityProvider, Provider<CreateAccountUseCase> useCaseProvider, Provider<NameValidator> nameValidatorProvider, Provider<AnalyticsService> analyticsProvider, Provider<Uploader> fileUploaderProvider, Provider<UploadRepository> uploadHelperProvider, Provider<FirstTimeLaunchRepository> userRepositoryProvider, Provider<Scheduler> schedulerProvider) {
        // Each null check is a Java assert, so it runs only when assertions are enabled for this
        // class.
        assert viewModelProvider != null;
        this.viewModelProvider = viewModelProvider;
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
        assert uploadHelperProvider != null;
        this.uploadHelperProvider = uploadHelperProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public CreateAccountInteractorImpl get() {
        // Arguments follow the CreateAccountInteractorImpl constructor order: router, identity,
        // use case, name validator, analytics, uploader, upload repository, first-time-launch
        // repository, then y.
        return new CreateAccountInteractorImpl(this.viewModelProvider.get(), this.identityProvider.get(), this.useCaseProvider.get(), this.nameValidatorProvider.get(), this.analyticsProvider.get(), this.fileUploaderProvider.get(), this.uploadHelperProvider.get(), this.userRepositoryProvider.get(), this.schedulerProvider.get());
    }

    /**
     * Static shortcut for the constructor, with the same parameter order.
     */
    public static Factory<CreateAccountInteractorImpl> create(Provider<CreateAccountRouter> viewModelProvider, Provider<IdentityRepository> identityProvider, Provider<CreateAccountUseCase> useCaseProvider, Provider<NameValidator> nameValidatorProvider, Provider<AnalyticsService> analyticsProvider, Provider<Uploader> fileUploaderProvider, Provider<UploadRepository> uploadHelperProvider, Provider<FirstTimeLaunchRepository> userRepositoryProvider, Provider<Scheduler> schedulerProvider) {
        return new CreateAccountPresenterFactory(viewModelProvider, identityProvider, useCaseProvider, nameValidatorProvider, analyticsProvider, fileUploaderProvider, uploadHelperProvider, userRepositoryProvider, schedulerProvider);
    }
}
