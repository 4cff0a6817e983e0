/*
 * Builds a ChatWithSupportRouter in two steps on each get(). It first calls the constructor with a
 * NavigatorHolder and a Context from their providers. It then runs the members injector over the
 * new router before returning it. The factory itself holds only its three inputs.
 */
package com.solvarel.chat.details.support;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SupportPresenterFactory implements Factory<ChatWithSupportRouter> {
  private final MembersInjector<ChatWithSupportRouter> membersInjector;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<Context> contextProvider;

  public SupportPresenterFactory(
      MembersInjector<ChatWithSupportRouter> membersInjector,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<Context> contextProvider) {
    // These asserts run only when assertions are enabled, so they do not guard production builds
    // that leave them off.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatWithSupportRouter get() {
    // Field injection runs only after the constructor returns, so any injected fields are still
    // unset while the constructor runs. The navigator holder is requested before the context.
    return MembersInjectors.injectMembers(membersInjector, new ChatWithSupportRouter(navigatorHolderProvider.get(), contextProvider.get()));
  }

  public static Factory<ChatWithSupportRouter> create(
      MembersInjector<ChatWithSupportRouter> membersInjector,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<Context> contextProvider) {
    return new SupportPresenterFactory(membersInjector, navigatorHolderProvider, contextProvider);
  }
}
