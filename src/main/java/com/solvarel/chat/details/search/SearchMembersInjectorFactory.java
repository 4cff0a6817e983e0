/*
 * Builds a ChatSearchRouterImpl in two steps: its constructor receives the navigator holder, the
 * Context and the chat id from providers, and then the stored MembersInjector fills any injectable
 * fields of the new router before provide returns it.
 */
package com.solvarel.chat.details.search;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchMembersInjectorFactory implements dagger.internal.Factory {
  private final MembersInjector<ChatSearchRouterImpl> injector;

  private final Provider<NavigatorHolder> navigator;

  private final Provider<Context> context;

  private final Provider<Long> chatId;

  @Override
  public Object get() {
    return provide();
  }

  public SearchMembersInjectorFactory(
      MembersInjector<ChatSearchRouterImpl> injector,
      Provider<NavigatorHolder> navigator,
      Provider<Context> context,
      Provider<Long> chatId) {
    assert injector != null;
    this.injector = injector;
    assert navigator != null;
    this.navigator = navigator;
    assert context != null;
    this.context = context;
    assert chatId != null;
    this.chatId = chatId;
  }

  /**
   * A new router is created on each call; the chat id Long is unboxed, so a null id throws
   * NullPointerException before the router is built, and field injection only runs after
   * construction succeeds.
   */
  public ChatSearchRouterImpl provide() {
    return MembersInjectors.injectMembers(
        injector,
        new ChatSearchRouterImpl(
            navigator.get(), context.get(), chatId.get().longValue()));
  }

  public static dagger.internal.Factory<ChatSearchRouterImpl> create(
      MembersInjector<ChatSearchRouterImpl> injector,
      Provider<NavigatorHolder> navigator,
      Provider<Context> context,
      Provider<Long> chatId) {
    return new SearchMembersInjectorFactory(injector, navigator, context, chatId);
  }
}
