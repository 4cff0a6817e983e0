package com.solvarel.chat.details.search;

import android.content.Context;
import com.solvarel.navigation.NavigatorHolder;

import dagger.internal.Factory;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatSearchRouterImplFactory implements Factory<ChatSearchRouterImpl> {
  private final MembersInjector<ChatSearchRouterImpl> membersInjector;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Long> chatIdProvider;

  public ChatSearchRouterImplFactory(
      MembersInjector<ChatSearchRouterImpl> membersInjector,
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
  public ChatSearchRouterImpl get() {
    ChatSearchRouterImpl instance = new ChatSearchRouterImpl(navigatorHolderProvider.get(), contextProvider.get(), chatIdProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChatSearchRouterImpl> create(
      MembersInjector<ChatSearchRouterImpl> membersInjector,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<Context> contextProvider,
      Provider<Long> chatIdProvider) {
    return new ChatSearchRouterImplFactory(membersInjector, navigatorHolderProvider, contextProvider, chatIdProvider);
  }
}
