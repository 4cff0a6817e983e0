/*
 * Fills the presenter and navigatorHolder fields of an existing SettingsConsentsActivity from two
 * providers. Dagger passes the activity to injectMembers, which casts it and delegates to
 * injectActivity, so each injection resolves both providers again.
 */
package com.solvarel.consents.settings;

import com.solvarel.navigation.NavigatorHolder;

import javax.inject.Provider;

public final class SettingsConsentsActivityMembersInjector implements dagger.MembersInjector
{
  private final Provider<SettingsConsentsPresenter> presenter;
  private final Provider<NavigatorHolder> navigatorHolder;

  public SettingsConsentsActivityMembersInjector(Provider<SettingsConsentsPresenter> presenter, Provider<NavigatorHolder> navigatorHolder)
  {
    assert (presenter != null);
    this.presenter = presenter;
    assert (navigatorHolder != null);
    this.navigatorHolder = navigatorHolder;
  }

  public static dagger.MembersInjector<SettingsConsentsActivity> create(Provider<SettingsConsentsPresenter> presenter, Provider<NavigatorHolder> navigatorHolder)
  {
    return new SettingsConsentsActivityMembersInjector(presenter, navigatorHolder);
  }

  public void injectActivity(SettingsConsentsActivity paramSettingsConsentsActivity)
  {
    // A null activity is rejected with a descriptive NullPointerException before either provider
    // is queried, instead of failing on the first field write.
    if (paramSettingsConsentsActivity == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    paramSettingsConsentsActivity.presenter = this.presenter.get();
    paramSettingsConsentsActivity.navigatorHolder = this.navigatorHolder.get();
  }

  @Override
  public void injectMembers(Object paramSettingsConsentsActivity)
  {
    // An argument that is not a SettingsConsentsActivity fails here with a ClassCastException,
    // before any provider is queried.
    injectActivity((SettingsConsentsActivity) paramSettingsConsentsActivity);
  }
}
