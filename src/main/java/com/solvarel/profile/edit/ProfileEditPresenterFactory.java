/*
 * Holds one provider per constructor argument of EditProfileInteractor. On each get() it pulls a
 * value from every provider and passes them positionally to the interactor's constructor. The
 * field order matches the constructor parameter order, so adding, removing or reordering a
 * dependency means editing the fields, the constructor, create() and get() together. No members
 * injection step follows construction.
 */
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
 * Builds an EditProfileInteractor from twelve dependencies.
 */
public final class ProfileEditPresenterFactory implements Factory<EditProfileInteractor> {
  private final Provider<IdentityRepository> identityProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<NameValidator> nameValidatorProvider;

  /**
   * Named as an email validator but typed EmailFormHelper; it fills the fourth constructor slot.
   */
  private final Provider<EmailFormHelper> emailValidatorProvider;

  private final Provider<UpdateUserUseCase> updateUserUseCaseProvider;

  /**
   * Feeds the sixth slot with LegacyUpdateMainUserItemUseCase, a separate dependency from the
   * UpdateUserUseCase in the fifth slot.
   */
  private final Provider<LegacyUpdateMainUserItemUseCase> updateMainUserItemUseCaseProvider;

  /**
   * Has the same type that ProfileEditHelperFactory produces; which router instance arrives
   * depends on what this provider returns.
   */
  private final Provider<EditProfileRouter> routerProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<Uploader> uploaderProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  /**
   * Typed to RxJava's Scheduler; the factory passes it through untouched as the twelfth argument.
   */
  private final Provider<Scheduler> schedulerProvider;

  public ProfileEditPresenterFactory(Provider<IdentityRepository> identityProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<NameValidator> nameValidatorProvider, Provider<EmailFormHelper> emailValidatorProvider,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      Provider<LegacyUpdateMainUserItemUseCase> updateMainUserItemUseCaseProvider,
      Provider<EditProfileRouter> routerProvider, Provider<AnalyticsService> analyticsProvider,
      Provider<Uploader> uploaderProvider, Provider<UploadRepository> uploadRepositoryProvider,
      Provider<Prefs> prefsProvider, Provider<Scheduler> schedulerProvider) {
    // Each assert runs only with assertions enabled. Without them a null provider is stored, and
    // the failure shows up as NullPointerException when get() calls it.
    assert identityProvider != null;
    this.identityProvider = identityProvider;
    assert userAccountRepositoryProvider != null;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    assert nameValidatorProvider != null;
    this.nameValidatorProvider = nameValidatorProvider;
    assert emailValidatorProvider != null;
    this.emailValidatorProvider = emailValidatorProvider;
    assert updateUserUseCaseProvider != null;
    this.updateUserUseCaseProvider = updateUserUseCaseProvider;
    assert updateMainUserItemUseCaseProvider != null;
    this.updateMainUserItemUseCaseProvider = updateMainUserItemUseCaseProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert uploaderProvider != null;
    this.uploaderProvider = uploaderProvider;
    assert uploadRepositoryProvider != null;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EditProfileInteractor get() {
    // Arguments are evaluated left to right, so the identity provider is asked first and the
    // scheduler provider last. If one provider throws, the later ones are not called and no
    // interactor is built.
    return new EditProfileInteractor(identityProvider.get(), userAccountRepositoryProvider.get(), nameValidatorProvider.get(), emailValidatorProvider.get(), updateUserUseCaseProvider.get(), updateMainUserItemUseCaseProvider.get(), routerProvider.get(), analyticsProvider.get(), uploaderProvider.get(), uploadRepositoryProvider.get(), prefsProvider.get(), schedulerProvider.get());
  }

  /**
   * Static entry point taking the same twelve parameters in the same order as the constructor; it
   * adds no checks of its own.
   */
  public static Factory<EditProfileInteractor> create(Provider<IdentityRepository> identityProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<NameValidator> nameValidatorProvider, Provider<EmailFormHelper> emailValidatorProvider,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      Provider<LegacyUpdateMainUserItemUseCase> updateMainUserItemUseCaseProvider,
      Provider<EditProfileRouter> routerProvider, Provider<AnalyticsService> analyticsProvider,
      Provider<Uploader> uploaderProvider, Provider<UploadRepository> uploadRepositoryProvider,
      Provider<Prefs> prefsProvider, Provider<Scheduler> schedulerProvider) {
    return new ProfileEditPresenterFactory(identityProvider, userAccountRepositoryProvider, nameValidatorProvider, emailValidatorProvider, updateUserUseCaseProvider, updateMainUserItemUseCaseProvider, routerProvider, analyticsProvider, uploaderProvider, uploadRepositoryProvider, prefsProvider, schedulerProvider);
  }
}
