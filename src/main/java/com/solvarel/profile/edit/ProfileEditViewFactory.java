/*
 * Supplies EditProfilePresenter objects. get() fetches an EditProfileInteractor and an
 * ErrorConverter from their providers, constructs the presenter with them, then runs the members
 * injector on it before returning. Each call builds a new presenter.
 */
package com.solvarel.profile.edit;

import com.solvarel.profile.edit.logic.ErrorConverter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProfileEditViewFactory implements Factory<EditProfilePresenter> {
  private final MembersInjector<EditProfilePresenter> membersInjector;

  private final Provider<EditProfileInteractor> interactorProvider;

  private final Provider<ErrorConverter> converterProvider;

  public ProfileEditViewFactory(MembersInjector<EditProfilePresenter> membersInjector,
      Provider<EditProfileInteractor> interactorProvider,
      Provider<ErrorConverter> converterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
  }

  @Override
  public EditProfilePresenter get() {
    // The interactor goes first and the converter second, matching the presenter constructor.
    // After construction the injector fills any injected fields or methods, and MembersInjectors
    // returns that same instance.
    return MembersInjectors.injectMembers(membersInjector, new EditProfilePresenter(interactorProvider.get(), converterProvider.get()));
  }

  public static Factory<EditProfilePresenter> create(
      MembersInjector<EditProfilePresenter> membersInjector,
      Provider<EditProfileInteractor> interactorProvider,
      Provider<ErrorConverter> converterProvider) {
    return new ProfileEditViewFactory(membersInjector, interactorProvider, converterProvider);
  }
}
