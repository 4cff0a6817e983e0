package com.solvarel.onboarding.verification;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets presenter and then navigatorHolder on an SmsVerificationFragment after construction, each
 * from its own provider.
 */
public final class VerificationFragmentMembersInjector implements MembersInjector<SmsVerificationFragment> {
  private final Provider<SMSVerificationPresenter> presenterProvider;
  private final Provider<NavigatorHolder> preferencesProvider;

  public VerificationFragmentMembersInjector(
      Provider<SMSVerificationPresenter> presenterProvider,
      Provider<NavigatorHolder> preferencesProvider
  ) {  
    // Checked only when assertions are enabled; a null provider otherwise fails at the first
    // injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SmsVerificationFragment> create(
      Provider<SMSVerificationPresenter> presenterProvider,
      Provider<NavigatorHolder> preferencesProvider
  ) {  
    return new VerificationFragmentMembersInjector(presenterProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SmsVerificationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.navigatorHolder = preferencesProvider.get();
  }

  /**
   * Same null check and assignments as injectMembers, in the same order.
   */
  public  void injectFields(SmsVerificationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.navigatorHolder = preferencesProvider.get();
  }
}
