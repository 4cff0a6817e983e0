package com.solvarel.voip.preparation;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoipPreparationActivityMembersInjector implements MembersInjector<VoipPreparationActivity> {
  private final Provider<PreparationPresenter> presenterProvider;
  
  /**
   * Supplies the NavigatorHolder stored in navigationHolder.
   */
  private final Provider<NavigatorHolder> prefsProvider;

  public VoipPreparationActivityMembersInjector(Provider<PreparationPresenter> presenterProvider, Provider<NavigatorHolder> prefsProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Rejects a null activity before assigning anything; presenter is set before navigationHolder,
   * so a throwing second provider leaves the presenter assigned.
   */
  @Override
  public void injectMembers(VoipPreparationActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.navigationHolder = prefsProvider.get();
  }

  public static MembersInjector<VoipPreparationActivity> create(Provider<PreparationPresenter> presenterProvider, Provider<NavigatorHolder> prefsProvider) {  
    return new VoipPreparationActivityMembersInjector(presenterProvider, prefsProvider);
  }
}
