/*
 * Supplies a new SearchTransformer from five providers. The constructor stores each provider once.
 * On every call, get() resolves all five providers again and passes the results by position to the
 * SearchTransformer constructor. Whether transformers share a repository therefore depends only on
 * how each provider is scoped. The static create method is a shortcut for the constructor that
 * returns the Dagger Factory type.
 */
package com.solvarel.sharing.search;

import com.solvarel.common.data.ChatsObservableContainer;
import com.solvarel.repositories.ChatRepository;
import com.solvarel.repositories.MainUserRepository;
import com.solvarel.repositories.UserRepository;
import com.solvarel.sharing.common.SelectConversationRepository;

import javax.inject.Provider;

public final class SearchFactory implements dagger.internal.Factory<SearchTransformer> {
  private final Provider<UserRepository> repository;

  private final Provider<SelectConversationRepository> selectionRepository;

  private final Provider<ChatRepository> chatsRepository;

  private final Provider<MainUserRepository> mainUserRepository;

  private final Provider<ChatsObservableContainer> chatsObservableContainer;

  public SearchFactory(
      Provider<UserRepository> repository,
      Provider<SelectConversationRepository> selectionRepository,
      Provider<ChatRepository> chatsRepository,
      Provider<MainUserRepository> mainUserRepository,
      Provider<ChatsObservableContainer> chatsObservableContainer) {  
    // These asserts reject a null provider only when the JVM runs with assertions enabled.
    // Otherwise the null is stored and only fails, with a NullPointerException, when get() calls
    // it.
    assert repository != null;
    this.repository = repository;
    assert selectionRepository != null;
    this.selectionRepository = selectionRepository;
    assert chatsRepository != null;
    this.chatsRepository = chatsRepository;
    assert mainUserRepository != null;
    this.mainUserRepository = mainUserRepository;
    assert chatsObservableContainer != null;
    this.chatsObservableContainer = chatsObservableContainer;
  }

  /**
   * Each call builds a separate transformer; nothing is cached in this factory.
   */
  @Override
  public SearchTransformer get() {  
    // Arguments go in constructor order.
    return new SearchTransformer(
        repository.get(), selectionRepository.get(), chatsRepository.get(), mainUserRepository.get(), chatsObservableContainer.get());
  }

  /**
   * Returns the Factory interface type, so callers depend on the Dagger contract rather than on
   * this class.
   */
  public static dagger.internal.Factory<SearchTransformer> create(
      Provider<UserRepository> repository,
      Provider<SelectConversationRepository> selectionRepository,
      Provider<ChatRepository> chatsRepository,
      Provider<MainUserRepository> mainUserRepository,
      Provider<ChatsObservableContainer> chatsObservableContainer) {  
    return new SearchFactory(repository, selectionRepository, chatsRepository, mainUserRepository, chatsObservableContainer);
  }
}
