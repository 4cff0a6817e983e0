/*
 * Fills the two injectable fields of a BadgeManager from providers. The constructor or create
 * stores one provider per field, and each injectMembers call asks both providers for a value and
 * writes it straight into the given instance.
 */
package com.solrevik.button.utils;

import com.solvarel.db.chat.dao.ConversationDao;
import com.solvarel.repositories.MessagesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BadgeManagerMembersInjector implements MembersInjector<BadgeManager> {
  private final Provider<? extends MessagesRepository> messagesRepositoryProvider;
  private final Provider<? extends ConversationDao> conversationDaoProvider;

  public BadgeManagerMembersInjector(
      Provider<? extends MessagesRepository> messagesRepositoryProvider,
      Provider<? extends ConversationDao> conversationDaoProvider) {
    // These checks run only with assertions enabled; otherwise a null provider surfaces later as a
    // NullPointerException inside injectMembers.
    assert messagesRepositoryProvider != null;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    assert conversationDaoProvider != null;
    this.conversationDaoProvider = conversationDaoProvider;
  }

  public static MembersInjector<BadgeManager> create(
      Provider<? extends MessagesRepository> messagesRepositoryProvider,
      Provider<? extends ConversationDao> conversationDaoProvider) {
    return new BadgeManagerMembersInjector(messagesRepositoryProvider, conversationDaoProvider);
  }

  @Override
  public void injectMembers(BadgeManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked again on every call, so injecting the same instance twice overwrites
    // both fields.
    instance.messagesRepository = messagesRepositoryProvider.get();
    instance.conversationDao = conversationDaoProvider.get();
  }
}
