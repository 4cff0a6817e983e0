package com.solvarel.profile.edit;

import com.solvarel.profile.edit.logic.ErrorConverter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProfileEditViewFactory implements Factory<EditProfilePresenter> {
  private final MembersInjector<EditProfilePresenter> membersInjector;

  private final Provider<EditProfileInteractor> presenterProvider;

  /**
   * This use case goes straight to the presenter, separately from the legacy use case the
   * interactor receives.
   */
  private final Provider<ErrorConverter> useCaseProvider;

  public ProfileEditViewFactory(MembersInjector<EditProfilePresenter> membersInjector,
      Provider<EditProfileInteractor> presenterProvider,
      Provider<ErrorConverter> useCaseProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public EditProfilePresenter get() {
    // The presenter gets the interactor and the update use case through its constructor; remaining
    // members are injected after construction, so they are unset while the constructor runs.
    return MembersInjectors.injectMembers(membersInjector, new EditProfilePresenter(presenterProvider.get(), useCaseProvider.get()));
  }

  public static Factory<EditProfilePresenter> create(
      MembersInjector<EditProfilePresenter> membersInjector,
      Provider<EditProfileInteractor> presenterProvider,
      Provider<ErrorConverter> useCaseProvider) {
    return new ProfileEditViewFactory(membersInjector, presenterProvider, useCaseProvider);
  }
}
