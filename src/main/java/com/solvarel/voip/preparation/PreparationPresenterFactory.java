package com.solvarel.voip.preparation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PreparationPresenterFactory implements Factory<PreparationPresenter> {
  private final MembersInjector<PreparationPresenter> membersInjector;
  
  /**
   * Supplies the PreparationInteractor passed to the PreparationPresenter constructor.
   */
  private final Provider<PreparationInteractor> presenterProvider;

  public PreparationPresenterFactory(MembersInjector<PreparationPresenter> membersInjector, Provider<PreparationInteractor> presenterProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Builds the presenter from a new interactor lookup, then runs member injection on it and
   * returns that same instance.
   */
  @Override
  public PreparationPresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new PreparationPresenter(presenterProvider.get()));
  }

  public static Factory<PreparationPresenter> create(MembersInjector<PreparationPresenter> membersInjector, Provider<PreparationInteractor> presenterProvider) {  
    return new PreparationPresenterFactory(membersInjector, presenterProvider);
  }
}
