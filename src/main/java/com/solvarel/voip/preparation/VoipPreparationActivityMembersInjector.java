/*
 * Fills the presenter and navigation-holder fields of an already created VoipPreparationActivity
 * from two providers; it never constructs the activity, and create is a shorthand for the
 * constructor.
 */
package com.solvarel.voip.preparation;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoipPreparationActivityMembersInjector implements MembersInjector<VoipPreparationActivity> {
  private final Provider<PreparationPresenter> presenterProvider;
  
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public VoipPreparationActivityMembersInjector(Provider<PreparationPresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  @Override
  public void injectMembers(VoipPreparationActivity instance) {  
    // A null target is rejected before either provider is called, so no presenter is built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is fetched and assigned first; if the navigator holder provider then throws,
    // the presenter field is already set.
    instance.presenter = presenterProvider.get();
    instance.navigationHolder = navigatorHolderProvider.get();
  }

  public static MembersInjector<VoipPreparationActivity> create(Provider<PreparationPresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider) {  
    return new VoipPreparationActivityMembersInjector(presenterProvider, navigatorHolderProvider);
  }
}
