package com.solvarel.profile.edit;

import com.solvarel.analytics.core.AnalyticsService;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.usecases.UpdateUserUseCase;
import com.solvarel.profile.edit.logic.LegacyUpdateMainUserItemUseCase;
import com.solvarel.profile.edit.logic.NameValidator;
import com.solvarel.uploader.UploadRepository;
import com.solvarel.uploader.Uploader;
import com.solvarel.utils.factory.EmailFormHelper;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds an EditProfileInteractor from twelve dependencies. Field names differ from types:
 * presenterProvider supplies the EditProfileRouter, editInteractorProvider the NameValidator,
 * xmppProvider the UserAccountRepository, uploadManagerProvider the UploadRepository.
 */
public final class ProfileEditPresenterFactory implements Factory<EditProfileInteractor> {
  private final Provider<IdentityRepository> identityProvider;

  private final Provider<UserAccountRepository> xmppProvider;

  private final Provider<NameValidator> editInteractorProvider;

  private final Provider<EmailFormHelper> uploadHelperProvider;

  private final Provider<UpdateUserUseCase> identityUseCaseProvider;

  private final Provider<LegacyUpdateMainUserItemUseCase> profileEditUseCaseProvider;

  private final Provider<EditProfileRouter> presenterProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<Uploader> uploaderProvider;

  private final Provider<UploadRepository> uploadManagerProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<Scheduler> schedulerProvider;

  public ProfileEditPresenterFactory(Provider<IdentityRepository> identityProvider,
      Provider<UserAccountRepository> xmppProvider,
      Provider<NameValidator> editInteractorProvider, Provider<EmailFormHelper> uploadHelperProvider,
      Provider<UpdateUserUseCase> identityUseCaseProvider,
      Provider<LegacyUpdateMainUserItemUseCase> profileEditUseCaseProvider,
      Provider<EditProfileRouter> presenterProvider, Provider<AnalyticsService> analyticsProvider,
      Provider<Uploader> uploaderProvider, Provider<UploadRepository> uploadManagerProvider,
      Provider<Prefs> prefsProvider, Provider<Scheduler> schedulerProvider) {
    // Each assert guards only when assertions are enabled; a null provider otherwise passes
    // construction and fails on the first get().
    assert identityProvider != null;
    this.identityProvider = identityProvider;
    assert xmppProvider != null;
    this.xmppProvider = xmppProvider;
    assert editInteractorProvider != null;
    this.editInteractorProvider = editInteractorProvider;
    assert uploadHelperProvider != null;
    this.uploadHelperProvider = uploadHelperProvider;
    assert identityUseCaseProvider != null;
    this.identityUseCaseProvider = identityUseCaseProvider;
    assert profileEditUseCaseProvider != null;
    this.profileEditUseCaseProvider = profileEditUseCaseProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert uploaderProvider != null;
    this.uploaderProvider = uploaderProvider;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EditProfileInteractor get() {
    // Arguments follow the interactor's constructor order. All twelve providers are queried left
    // to right on every call, so any that build new objects do so once per interactor.
    return new EditProfileInteractor(identityProvider.get(), xmppProvider.get(), editInteractorProvider.get(), uploadHelperProvider.get(), identityUseCaseProvider.get(), profileEditUseCaseProvider.get(), presenterProvider.get(), analyticsProvider.get(), uploaderProvider.get(), uploadManagerProvider.get(), prefsProvider.get(), schedulerProvider.get());
  }

  /**
   * Parameter order matches the constructor; keep both in step with the interactor's signature
   * when adding a dependency.
   */
  public static Factory<EditProfileInteractor> create(Provider<IdentityRepository> identityProvider,
      Provider<UserAccountRepository> xmppProvider,
      Provider<NameValidator> editInteractorProvider, Provider<EmailFormHelper> uploadHelperProvider,
      Provider<UpdateUserUseCase> identityUseCaseProvider,
      Provider<LegacyUpdateMainUserItemUseCase> profileEditUseCaseProvider,
      Provider<EditProfileRouter> presenterProvider, Provider<AnalyticsService> analyticsProvider,
      Provider<Uploader> uploaderProvider, Provider<UploadRepository> uploadManagerProvider,
      Provider<Prefs> prefsProvider, Provider<Scheduler> schedulerProvider) {
    return new ProfileEditPresenterFactory(identityProvider, xmppProvider, editInteractorProvider, uploadHelperProvider, identityUseCaseProvider, profileEditUseCaseProvider, presenterProvider, analyticsProvider, uploaderProvider, uploadManagerProvider, prefsProvider, schedulerProvider);
  }
}
