/*
 * Each get() creates a new AddEmailRouterImpl. Its constructor receives the NavigatorHolder that
 * the provider returns at that moment. The members injector then fills the router's injected
 * fields, and the same instance is returned. The static create method and the public constructor
 * produce equivalent factories.
 */
package com.solvarel.email.addemail;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddEmailEditorFactory implements Factory<AddEmailRouterImpl> {
  private final MembersInjector<AddEmailRouterImpl> membersInjector;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public AddEmailEditorFactory(
      MembersInjector<AddEmailRouterImpl> membersInjector,
      Provider<NavigatorHolder> navigatorHolderProvider) {  
    // These null checks are asserts, so they run only when the JVM has assertions enabled; with
    // them off, a null is stored and fails later inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  @Override
  public AddEmailRouterImpl get() {  
    // Construction happens before field injection, so the router's constructor can use the holder
    // but none of the injected fields.
    return MembersInjectors.injectMembers(membersInjector, new AddEmailRouterImpl(navigatorHolderProvider.get()));
  }

  public static Factory<AddEmailRouterImpl> create(
      MembersInjector<AddEmailRouterImpl> membersInjector,
      Provider<NavigatorHolder> navigatorHolderProvider) {  
    return new AddEmailEditorFactory(membersInjector, navigatorHolderProvider);
  }
}
