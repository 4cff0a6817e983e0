/*
 * Fills the presenter and navigatorHolder fields of an SmsVerificationFragment from two providers.
 * injectMembers and injectFields perform the identical null check and assignments, and create
 * wraps the constructor.
 */
package com.solvarel.onboarding.verification;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationFragmentMembersInjector implements MembersInjector<SmsVerificationFragment> {
  private final Provider<SMSVerificationPresenter> presenterProvider;
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public VerificationFragmentMembersInjector(
      Provider<SMSVerificationPresenter> presenterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider
  ) {  
    // These asserts reject null providers only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<SmsVerificationFragment> create(
      Provider<SMSVerificationPresenter> presenterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider
  ) {  
    return new VerificationFragmentMembersInjector(presenterProvider, navigatorHolderProvider);
  }

  @Override
  public void injectMembers(SmsVerificationFragment instance) {
    // A null fragment fails fast with a NullPointerException before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set before the navigator holder. If the presenter provider throws, both
    // fields stay unset; if the second provider throws, only navigatorHolder stays unset.
    instance.presenter = presenterProvider.get();
    instance.navigatorHolder = navigatorHolderProvider.get();
  }

  public  void injectFields(SmsVerificationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.navigatorHolder = navigatorHolderProvider.get();
  }
}
