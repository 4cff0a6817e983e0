/*
 * Creates a SettingsPresenter around a SettingsInteractor and runs field injection on it before
 * handing it out.
 */
package com.solvarel.settings;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingsMembersFactory
 implements dagger.internal.Factory<SettingsPresenter> {
  /**
   * Declared before membersInjector here, but passed second to the constructor and to create().
   */
  private final Provider<SettingsInteractor> interactorProvider;
  private final dagger.MembersInjector<SettingsPresenter> membersInjector;

  public SettingsMembersFactory(dagger.MembersInjector<SettingsPresenter> membersInjector, Provider<SettingsInteractor> interactorProvider)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (interactorProvider != null);
    this.interactorProvider = interactorProvider;
  }

  public static dagger.internal.Factory<SettingsPresenter> create(dagger.MembersInjector<SettingsPresenter> membersInjector, Provider<SettingsInteractor> interactorProvider)
  {
    return new SettingsMembersFactory(membersInjector, interactorProvider);
  }

  @Override
  public SettingsPresenter get()
  {
    // The interactor is resolved on each call, so each new presenter gets whatever the interactor
    // provider returns at that moment.
    return MembersInjectors.injectMembers(this.membersInjector, new SettingsPresenter(this.interactorProvider.get()));
  }
}
