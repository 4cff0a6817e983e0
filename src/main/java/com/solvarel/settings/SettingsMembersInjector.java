package com.solvarel.settings;

import com.solvarel.navigation.NavigatorHolder;

import javax.inject.Provider;

public final class SettingsMembersInjector
 implements dagger.MembersInjector<SettingsActivity> {
  private final Provider<SettingsPresenter> settingsProvider;
  private final Provider<NavigatorHolder> settingsRepositoryProvider;

  /**
   * settingsProvider supplies SettingsPresenter and settingsRepositoryProvider supplies
   * NavigatorHolder. The types, not the names, decide which field each one fills.
   */
  public SettingsMembersInjector(Provider<SettingsPresenter> settingsProvider, Provider<NavigatorHolder> settingsRepositoryProvider)
  {
    assert (settingsProvider != null);
    this.settingsProvider = settingsProvider;
    assert (settingsRepositoryProvider != null);
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static dagger.MembersInjector<SettingsActivity> create(Provider<SettingsPresenter> settingsProvider, Provider<NavigatorHolder> settingsRepositoryProvider)
  {
    return new SettingsMembersInjector(settingsProvider, settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance)
  {
    // A null activity is rejected before either provider is asked for a value.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    instance.presenter = this.settingsProvider.get();
    instance.navigatorHolder = this.settingsRepositoryProvider.get();
  }
}
