/*
 * Produces a ChatRouterImpl on each get(). It builds the router with the three-argument
 * constructor from the navigator holder, context and chat id providers. It then runs the supplied
 * members injector over the new object and returns it. Constructor arguments are therefore applied
 * before field injection, so the router's constructor cannot rely on any injected field.
 */
package com.solvarel.chat.details.chat;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatPresenterFactory implements Factory<ChatRouterImpl> {
  private final MembersInjector<ChatRouterImpl> membersInjector;

  private final Provider<NavigatorHolder> navigatorHolder;

  private final Provider<Context> context;

  private final Provider<Long> chatId;

  public ChatPresenterFactory(
      MembersInjector<ChatRouterImpl> membersInjector,
      Provider<NavigatorHolder> navigatorHolder,
      Provider<Context> context,
      Provider<Long> chatId) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert navigatorHolder != null;
    this.navigatorHolder = navigatorHolder;
    assert context != null;
    this.context = context;
    assert chatId != null;
    this.chatId = chatId;
  }

  @Override
  public ChatRouterImpl get() {
    return createPresenter();
  }

  public ChatRouterImpl createPresenter() {
    // A new router is constructed on every call; no instance is cached here.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ChatRouterImpl(navigatorHolder.get(), context.get(), chatId.get()));
  }

  public static Factory<ChatRouterImpl> create(
      MembersInjector<ChatRouterImpl> membersInjector,
      Provider<NavigatorHolder> navigatorHolder,
      Provider<Context> context,
      Provider<Long> chatId) {
    return new ChatPresenterFactory(membersInjector, navigatorHolder, context, chatId);
  }
}
