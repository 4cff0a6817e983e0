package com.solvarel.chat.details.chat;

import android.content.Context;
import com.solvarel.navigation.NavigatorHolder;

import dagger.internal.Factory;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatRouterImplFactory implements Factory<ChatRouterImpl> {
  private final MembersInjector<ChatRouterImpl> membersInjector;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Long> chatIdProvider;

  public ChatRouterImplFactory(
      MembersInjector<ChatRouterImpl> membersInjector,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<Context> contextProvider,
      Provider<Long> chatIdProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert chatIdProvider != null;
    this.chatIdProvider = chatIdProvider;
  }

  @Override
  public ChatRouterImpl get() {
    ChatRouterImpl instance = new ChatRouterImpl(navigatorHolderProvider.get(), contextProvider.get(), chatIdProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChatRouterImpl> create(
      MembersInjector<ChatRouterImpl> membersInjector,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<Context> contextProvider,
      Provider<Long> chatIdProvider) {
    return new ChatRouterImplFactory(membersInjector, navigatorHolderProvider, contextProvider, chatIdProvider);
  }
}
