/*
 * Creates a PreparationPresenter from a PreparationInteractor supplied by its provider, then
 * applies the members injector to the new presenter and returns that same object. Each get
 * therefore yields a new presenter, and create wraps the constructor.
 */
package com.solvarel.voip.preparation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PreparationPresenterFactory implements Factory<PreparationPresenter> {
  private final MembersInjector<PreparationPresenter> membersInjector;
  
  private final Provider<PreparationInteractor> preparationInteractorProvider;

  public PreparationPresenterFactory(MembersInjector<PreparationPresenter> membersInjector, Provider<PreparationInteractor> preparationInteractorProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert preparationInteractorProvider != null;
    this.preparationInteractorProvider = preparationInteractorProvider;
  }

  @Override
  public PreparationPresenter get() {  
    // The interactor is obtained and passed to the constructor before injection, so injected
    // fields are unset during construction.
    return MembersInjectors.injectMembers(membersInjector, new PreparationPresenter(preparationInteractorProvider.get()));
  }

  public static Factory<PreparationPresenter> create(MembersInjector<PreparationPresenter> membersInjector, Provider<PreparationInteractor> preparationInteractorProvider) {  
    return new PreparationPresenterFactory(membersInjector, preparationInteractorProvider);
  }
}
