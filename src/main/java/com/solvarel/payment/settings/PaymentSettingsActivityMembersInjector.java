/*
 * Completes a PaymentSettingsActivity that was created elsewhere. create() stores a presenter
 * provider and a navigator holder provider. Each injectMembers() call takes a value from both and
 * assigns them to the activity's presenter and navigatorHolder fields.
 */
package com.solvarel.payment.settings;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentSettingsActivityMembersInjector implements MembersInjector<PaymentSettingsActivity> {
  private final Provider<PaymentSettingsPresenter> presenterProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public PaymentSettingsActivityMembersInjector(Provider<PaymentSettingsPresenter> presenterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<PaymentSettingsActivity> create(
      Provider<PaymentSettingsPresenter> presenterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    return new PaymentSettingsActivityMembersInjector(presenterProvider, navigatorHolderProvider);
  }

  @Override
  public void injectMembers(PaymentSettingsActivity instance) {
    // A null target is rejected before either provider is asked, so a bad call triggers no
    // provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.navigatorHolder = navigatorHolderProvider.get();
  }
}
