package com.solvarel.chat.details.chat.usecases;

import com.solvarel.providers.NetworkServiceProvider;
import com.solvarel.providers.ServerTimeProvider;
import com.solvarel.repositories.ConversationRepository;
import com.solvarel.repositories.MainUserRepository;
import com.solvarel.repositories.MediaContentRepository;
import com.solvarel.repositories.MessagesRepository;

import javax.inject.Provider;

/**
 * Builds a new SendGifUseCase from six providers each time get() or provide() is called. No
 * instance is cached here.
 */
public final class ChatUseCaseFactory implements dagger.internal.Factory {
  private final Provider<NetworkServiceProvider> chatProvider;

  private final Provider<ServerTimeProvider> resourceProvider;

  private final Provider<MainUserRepository> contactRepository;

  private final Provider<MessagesRepository> messageRepository;

  private final Provider<ConversationRepository> searchRepository;

  private final Provider<MediaContentRepository> mediaRepository;

  /**
   * This is the untyped entry point. It delegates to provide(), so callers receive a
   * SendGifUseCase typed as Object.
   */
  @Override
  public Object get() {
    return provide();
  }

  public ChatUseCaseFactory(
      Provider<NetworkServiceProvider> chatProvider,
      Provider<ServerTimeProvider> resourceProvider,
      Provider<MainUserRepository> contactRepository,
      Provider<MessagesRepository> messageRepository,
      Provider<ConversationRepository> searchRepository,
      Provider<MediaContentRepository> mediaRepository) {
    // These null checks are asserts, so they only run when assertions are enabled. Otherwise a
    // null provider is stored and fails later at provide().
    assert chatProvider != null;
    this.chatProvider = chatProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert contactRepository != null;
    this.contactRepository = contactRepository;
    assert messageRepository != null;
    this.messageRepository = messageRepository;
    assert searchRepository != null;
    this.searchRepository = searchRepository;
    assert mediaRepository != null;
    this.mediaRepository = mediaRepository;
  }

  /**
   * Arguments are passed by position and must stay in the order of the SendGifUseCase
   * constructor's parameters.
   */
  public SendGifUseCase provide() {
    return new SendGifUseCase(
        chatProvider.get(),
        resourceProvider.get(),
        contactRepository.get(),
        messageRepository.get(),
        searchRepository.get(),
        mediaRepository.get());
  }

  /**
   * Only wires the providers; nothing is resolved until provide() runs.
   */
  public static dagger.internal.Factory<SendGifUseCase> create(
      Provider<NetworkServiceProvider> chatProvider,
      Provider<ServerTimeProvider> resourceProvider,
      Provider<MainUserRepository> contactRepository,
      Provider<MessagesRepository> messageRepository,
      Provider<ConversationRepository> searchRepository,
      Provider<MediaContentRepository> mediaRepository) {
    return new ChatUseCaseFactory(
        chatProvider,
        resourceProvider,
        contactRepository,
        messageRepository,
        searchRepository,
        mediaRepository);
  }
}
