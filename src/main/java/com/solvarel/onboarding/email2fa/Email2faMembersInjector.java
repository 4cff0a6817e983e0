/*
 * Populates an Email2faFragment's presenter and navigationHolder fields from two providers. The
 * Object overload of injectMembers casts and forwards to the typed one, so only Email2faFragment
 * instances are accepted.
 */
package com.solvarel.onboarding.email2fa;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Email2faMembersInjector
  implements MembersInjector
{
  private final Provider<Email2faVerificationPresenter> presenterProvider;
  private final Provider<NavigatorHolder> navigationHolderProvider;
  
  @Override
  public void injectMembers(Object instance)
  {
    injectMembers((Email2faFragment)instance);
  }
  
  public Email2faMembersInjector(Provider<Email2faVerificationPresenter> verificationPresenterProvider, Provider<NavigatorHolder> navigatorHolderProvider)
  {
    assert (verificationPresenterProvider != null);
    presenterProvider = verificationPresenterProvider;
    assert (navigatorHolderProvider != null);
    navigationHolderProvider = navigatorHolderProvider;
  }
  
  public void injectMembers(Email2faFragment fragment)
  {
    // The explicit null check runs before either provider is read, so a null fragment fetches
    // nothing and throws with this message.
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set first and the navigation holder second. Both providers are read on
    // every call, so injecting the same fragment twice overwrites both fields.
    fragment.presenter = presenterProvider.get();
    fragment.navigationHolder = navigationHolderProvider.get();
  }
  
  public static MembersInjector<Email2faFragment> create(Provider<Email2faVerificationPresenter> verificationPresenterProvider, Provider<NavigatorHolder> navigatorHolderProvider)
  {
    return new Email2faMembersInjector(verificationPresenterProvider, navigatorHolderProvider);
  }
}
