/*
 * Fills the three @Inject fields of MainFragmentPresenter from providers. The constructor, or
 * create, takes five providers, and injectMembers asks three of them for an instance each and
 * assigns it to the presenter. The presenter requests injection only on its first attach, guarded
 * by its injected flag, so these fields are normally set once per presenter.
 */
package com.solrevik.button.main.presenters.main;

import com.solvarel.common.prefs.Prefs;
import com.solvarel.db.chat.dao.ConversationDao;
import com.solvarel.repositories.MessagesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragmentPresenterMembersInjector implements MembersInjector<MainFragmentPresenter> {
  private final Provider<? extends MessagesRepository> messagesRepositoryProvider;
  private final Provider<?> contentRepositoryProvider;
  private final Provider<?> firebaseTokenStoreProvider;
  private final Provider<? extends ConversationDao> conversationDaoProvider;
  private final Provider<? extends Prefs> prefsProvider;

  public MainFragmentPresenterMembersInjector(
      Provider<? extends MessagesRepository> messagesRepositoryProvider,
      Provider<?> contentRepositoryProvider,
      Provider<?> firebaseTokenStoreProvider,
      Provider<? extends ConversationDao> conversationDaoProvider,
      Provider<? extends Prefs> prefsProvider) {
    // Asserts run only when assertions are enabled, so a null provider otherwise passes here and
    // fails later with a NullPointerException in injectMembers.
    assert messagesRepositoryProvider != null;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    // The content repository and the token store are part of the graph's binding but the
    // presenter reads neither: they are kept, not queried.
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.firebaseTokenStoreProvider = firebaseTokenStoreProvider;
    assert conversationDaoProvider != null;
    this.conversationDaoProvider = conversationDaoProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<MainFragmentPresenter> create(
      Provider<? extends MessagesRepository> messagesRepositoryProvider,
      Provider<?> contentRepositoryProvider,
      Provider<?> firebaseTokenStoreProvider,
      Provider<? extends ConversationDao> conversationDaoProvider,
      Provider<? extends Prefs> prefsProvider) {
    return new MainFragmentPresenterMembersInjector(messagesRepositoryProvider, contentRepositoryProvider,
        firebaseTokenStoreProvider, conversationDaoProvider, prefsProvider);
  }

  @Override
  public void injectMembers(MainFragmentPresenter instance) {
    // A null presenter is rejected before any provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get returns a new or a shared instance depends on the binding's scope; calling
    // injectMembers twice reassigns all three fields.
    instance.messagesRepository = messagesRepositoryProvider.get();
    instance.conversationDao = conversationDaoProvider.get();
    instance.prefs = prefsProvider.get();
  }
}
