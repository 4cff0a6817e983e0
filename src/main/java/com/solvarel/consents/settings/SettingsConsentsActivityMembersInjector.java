package com.solvarel.consents.settings;

import com.solvarel.navigation.NavigatorHolder;

import javax.inject.Provider;

public final class SettingsConsentsActivityMembersInjector implements dagger.MembersInjector
{
  private final Provider<SettingsConsentsPresenter> presenter;
  private final Provider<NavigatorHolder> navigatorHolder;

  public SettingsConsentsActivityMembersInjector(Provider<SettingsConsentsPresenter> paramProvider, Provider<NavigatorHolder> paramProvider1)
  {
    assert (paramProvider != null);
    this.presenter = paramProvider;
    assert (paramProvider1 != null);
    this.navigatorHolder = paramProvider1;
  }

  public static dagger.MembersInjector<SettingsConsentsActivity> create(Provider<SettingsConsentsPresenter> paramProvider, Provider<NavigatorHolder> paramProvider1)
  {
    return new SettingsConsentsActivityMembersInjector(paramProvider, paramProvider1);
  }

  /**
   * Assigns the fields directly, so they must stay visible to this package. A null target is
   * rejected before any provider is called.
   */
  public void injectActivity(SettingsConsentsActivity paramSettingsConsentsActivity)
  {
    if (paramSettingsConsentsActivity == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // The presenter is set before navigatorHolder, matching the provider order.
    paramSettingsConsentsActivity.presenter = this.presenter.get();
    paramSettingsConsentsActivity.navigatorHolder = this.navigatorHolder.get();
  }

  @Override
  public void injectMembers(Object paramSettingsConsentsActivity)
  {
    // Passing anything other than SettingsConsentsActivity throws ClassCastException.
    injectActivity((SettingsConsentsActivity) paramSettingsConsentsActivity);
  }
}
