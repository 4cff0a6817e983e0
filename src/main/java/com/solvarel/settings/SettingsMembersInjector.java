/*
 * Sets the presenter and navigatorHolder fields of an existing SettingsActivity from two
 * providers; the activity is not constructed here, so this runs on an instance that already
 * exists.
 */
package com.solvarel.settings;

import com.solvarel.navigation.NavigatorHolder;

import javax.inject.Provider;

public final class SettingsMembersInjector
 implements dagger.MembersInjector<SettingsActivity> {
  private final Provider<SettingsPresenter> presenterProvider;
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public SettingsMembersInjector(Provider<SettingsPresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider)
  {
    // Active only when assertions are enabled.
    assert (presenterProvider != null);
    this.presenterProvider = presenterProvider;
    assert (navigatorHolderProvider != null);
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static dagger.MembersInjector<SettingsActivity> create(Provider<SettingsPresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider)
  {
    return new SettingsMembersInjector(presenterProvider, navigatorHolderProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance)
  {
    // Throws even when assertions are disabled, unlike the constructor's asserts.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // presenter is resolved first, so any work the presenter provider does happens before the
    // NavigatorHolder is fetched.
    instance.presenter = this.presenterProvider.get();
    instance.navigatorHolder = this.navigatorHolderProvider.get();
  }
}
