package com.solvarel.sharing.search;

import com.solvarel.common.data.ChatsObservableContainer;
import com.solvarel.repositories.ChatRepository;
import com.solvarel.repositories.MainUserRepository;
import com.solvarel.repositories.UserRepository;
import com.solvarel.sharing.common.SelectConversationRepository;

import javax.inject.Provider;

/**
 * Builds a new SearchTransformer on every get(); whether its dependencies are shared depends on
 * each provider's own scope.
 */
public final class SearchFactory implements dagger.internal.Factory<SearchTransformer> {
  private final Provider<UserRepository> repository;

  private final Provider<SelectConversationRepository> sharingService;

  private final Provider<ChatRepository> profileRepository;

  private final Provider<MainUserRepository> contactsRepository;

  private final Provider<ChatsObservableContainer> analytics;

  public SearchFactory(
      Provider<UserRepository> repository,
      Provider<SelectConversationRepository> sharingService,
      Provider<ChatRepository> profileRepository,
      Provider<MainUserRepository> contactsRepository,
      Provider<ChatsObservableContainer> analytics) {  
    // These asserts run only with assertions enabled; otherwise a null provider is stored and
    // fails later, at get().
    assert repository != null;
    this.repository = repository;
    assert sharingService != null;
    this.sharingService = sharingService;
    assert profileRepository != null;
    this.profileRepository = profileRepository;
    assert contactsRepository != null;
    this.contactsRepository = contactsRepository;
    assert analytics != null;
    this.analytics = analytics;
  }

  @Override
  public SearchTransformer get() {  
    // Arguments go in constructor order; match them by each Provider's type argument rather than
    // by field name.
    return new SearchTransformer(
        repository.get(), sharingService.get(), profileRepository.get(), contactsRepository.get(), analytics.get());
  }

  public static dagger.internal.Factory<SearchTransformer> create(
      Provider<UserRepository> repository,
      Provider<SelectConversationRepository> sharingService,
      Provider<ChatRepository> profileRepository,
      Provider<MainUserRepository> contactsRepository,
      Provider<ChatsObservableContainer> analytics) {  
    return new SearchFactory(repository, sharingService, profileRepository, contactsRepository, analytics);
  }
}
