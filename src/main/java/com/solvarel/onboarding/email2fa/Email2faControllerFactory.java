/*
 * Creates Email2faVerificationRouterImpl objects from a NavigatorHolder provider and a Context
 * provider. It then applies the stored MembersInjector to each new router before handing it out
 * through get() or createController().
 */
package com.solvarel.onboarding.email2fa;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class Email2faControllerFactory
  implements Factory
{
  private final MembersInjector<Email2faVerificationRouterImpl> membersInjector;
  private final Provider<NavigatorHolder> navigatorHolderProvider;
  /**
   * Holds the provider passed in as applicationContextProvider; its Context is read again on every
   * createController() call.
   */
  private final Provider<Context> contextProvider;
  
  @Override
  public Object get()
  {
    return createController();
  }
  
  public Email2faControllerFactory(MembersInjector<Email2faVerificationRouterImpl> injector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> applicationContextProvider)
  {
    assert (injector != null);
    membersInjector = injector;
    assert (navigatorHolderProvider != null);
    this.navigatorHolderProvider = navigatorHolderProvider;
    assert (applicationContextProvider != null);
    contextProvider = applicationContextProvider;
  }
  
  public Email2faVerificationRouterImpl createController()
  {
    // The navigator holder comes before the Context in the constructor call. Member injection runs
    // on the constructed router, and MembersInjectors.injectMembers returns that same object.
    return MembersInjectors.injectMembers(membersInjector, new Email2faVerificationRouterImpl(navigatorHolderProvider.get(), contextProvider.get()));
  }
  
  public static Factory<Email2faVerificationRouterImpl> create(MembersInjector<Email2faVerificationRouterImpl> injector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> applicationContextProvider)
  {
    return new Email2faControllerFactory(injector, navigatorHolderProvider, applicationContextProvider);
  }
}
