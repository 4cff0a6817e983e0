/*
 * Builds an SMSVerificationViewModel.Impl in two steps. First the constructor receives a
 * NavigatorHolder and a Context pulled from their providers, then the members injector fills the
 * new instance's injectable fields before it is returned. get and createViewModel do the same
 * thing, and create is a static shortcut for the constructor.
 */
package com.solvarel.onboarding.verification;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;
import com.solvarel.onboarding.verification.SMSVerificationViewModel.Impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ContextAwareViewModelFactory implements Factory<SMSVerificationViewModel.Impl> {
  private final MembersInjector<Impl> membersInjector;
  private final Provider<NavigatorHolder> navigatorHolderProvider;
  private final Provider<Context> contextProvider;

  public ContextAwareViewModelFactory(
      MembersInjector<Impl> membersInjector,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<Context> contextProvider
  ) {  
    // These asserts reject null providers only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Impl get() {  
    return createViewModel();
  }

  public Impl createViewModel() {
    // Each call resolves both providers and builds a new Impl. Field injection runs after
    // construction, so the Impl constructor cannot rely on any injected field.
    return MembersInjectors.injectMembers(
        membersInjector,
        new Impl(navigatorHolderProvider.get(), contextProvider.get()));
  }

  public static Factory<Impl> create(
      MembersInjector<Impl> membersInjector,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<Context> contextProvider
  ) {  
    return new ContextAwareViewModelFactory(membersInjector, navigatorHolderProvider, contextProvider);
  }
}
