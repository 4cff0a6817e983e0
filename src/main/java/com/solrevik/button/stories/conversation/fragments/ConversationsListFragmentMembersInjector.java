/*
 * Dagger members injector that fills a ConversationsListFragment's presenter and analyticsTracker
 * fields, taking each value from its provider's get() on every injection.
 */
package com.solrevik.button.stories.conversation.fragments;

import com.solvarel.home.chat.bl.ChatSummaryPresenter;
import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationsListFragmentMembersInjector implements MembersInjector {
  private final Provider<ChatSummaryPresenter> chatProvider;

  private final Provider<NavigatorHolder> userProvider;

  @Override
  public void injectMembers(Object instance) {
    // Unchecked cast: an instance of any other type throws ClassCastException before any field is
    // set.
    injectFields((ConversationsListFragment) instance);
  }

  public ConversationsListFragmentMembersInjector(
      Provider<ChatSummaryPresenter> chatProvider,
      Provider<NavigatorHolder> userProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // its get() call in injectFields throws.
    assert chatProvider != null;
    this.chatProvider = chatProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<ConversationsListFragment> create(
      Provider<ChatSummaryPresenter> chatProvider,
      Provider<NavigatorHolder> userProvider) {
    return new ConversationsListFragmentMembersInjector(chatProvider, userProvider);
  }

  public void injectFields(ConversationsListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // presenter comes from chatProvider and analyticsTracker from userProvider, in that order.
    instance.presenter = chatProvider.get();
    instance.analyticsTracker = userProvider.get();
  }

}
