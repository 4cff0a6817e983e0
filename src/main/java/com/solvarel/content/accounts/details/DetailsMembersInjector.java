/*
 * Performs field injection on an existing OfficialAccountDetailsFragment. injectMembers forwards
 * to injectFields, which writes a NavigatorHolder into navigatorHolder and an
 * OfficialAccountDetailsPresenter into presenter. Each value is fetched from its provider at call
 * time. The fragment must already be constructed, because this only fills fields.
 */
package com.solvarel.content.accounts.details;

import com.solvarel.content.accounts.details.mvi.OfficialAccountDetailsPresenter;
import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsMembersInjector implements MembersInjector<OfficialAccountDetailsFragment> {
  private final Provider<NavigatorHolder> trackerProvider;
  private final Provider<OfficialAccountDetailsPresenter> presenterProvider;

  public DetailsMembersInjector(Provider<NavigatorHolder> trackerProvider,
      Provider<OfficialAccountDetailsPresenter> presenterProvider) {
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OfficialAccountDetailsFragment instance) {
    injectFields(instance);
  }

  public static MembersInjector<OfficialAccountDetailsFragment> create(
      Provider<NavigatorHolder> trackerProvider,
      Provider<OfficialAccountDetailsPresenter> presenterProvider) {
    return new DetailsMembersInjector(trackerProvider, presenterProvider);
  }

  public void injectFields(OfficialAccountDetailsFragment instance) {
    // A null fragment is rejected with an explicit NullPointerException before either provider is
    // called, so no dependency is created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // The fields are assigned directly from this class, so they cannot be private in the
      // fragment. The navigator holder is set before the presenter.
      instance.navigatorHolder = this.trackerProvider.get();
      instance.presenter = this.presenterProvider.get();
    }
  }
}
