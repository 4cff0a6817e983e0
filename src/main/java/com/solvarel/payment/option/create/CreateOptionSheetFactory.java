/*
 * Dagger factory for CreateOptionRouterImpl that constructs the router from a NavigatorHolder and
 * an Android Context supplied by providers. It then hands the object to a members injector for
 * field injection before returning it. The static create() only stores the injector and the two
 * providers.
 */
package com.solvarel.payment.option.create;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get() builds a new CreateOptionRouterImpl; nothing is cached here.
 */
public final class CreateOptionSheetFactory implements Factory<CreateOptionRouterImpl> {
  private final MembersInjector<CreateOptionRouterImpl> membersInjector;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<Context> contextProvider;

  /**
   * These null checks depend on assertions being enabled. Without them, a null injector or
   * provider shows up later inside createSheet().
   */
  public CreateOptionSheetFactory(MembersInjector<CreateOptionRouterImpl> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CreateOptionRouterImpl get() {  
    return createSheet();
  }

  public CreateOptionRouterImpl createSheet() {
    // Construction comes before field injection, so fields set by the injector are still unset
    // while the constructor runs.
    return MembersInjectors.injectMembers(membersInjector, new CreateOptionRouterImpl(navigatorHolderProvider.get(), contextProvider.get()));
  }

  public static Factory<CreateOptionRouterImpl> create(MembersInjector<CreateOptionRouterImpl> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider) {  
    return new CreateOptionSheetFactory(membersInjector, navigatorHolderProvider, contextProvider);
  }
}
