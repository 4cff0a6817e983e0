package com.solvarel.email.addemail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Constructs the presenter with a controller, then lets the members injector fill its fields.
 */
public final class AddEmailHelperFactory implements Factory<AddEmailPresenter> {
  private final MembersInjector<AddEmailPresenter> membersInjector;

  private final Provider<AddEmailInteractor> controllerProvider;

  public AddEmailHelperFactory(
      MembersInjector<AddEmailPresenter> membersInjector,
      Provider<AddEmailInteractor> controllerProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public AddEmailPresenter get() {  
    // Injected fields are set only after the constructor returns, so the constructor must not read
    // them.
    return MembersInjectors.injectMembers(membersInjector, new AddEmailPresenter(controllerProvider.get()));
  }

  public static Factory<AddEmailPresenter> create(
      MembersInjector<AddEmailPresenter> membersInjector,
      Provider<AddEmailInteractor> controllerProvider) {  
    return new AddEmailHelperFactory(membersInjector, controllerProvider);
  }
}
