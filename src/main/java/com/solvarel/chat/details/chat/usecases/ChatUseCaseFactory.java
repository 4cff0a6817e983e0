package com.solvarel.chat.details.chat.usecases;

import com.solvarel.providers.NetworkServiceProvider;
import com.solvarel.providers.ServerTimeProvider;
import com.solvarel.repositories.ConversationRepository;
import com.solvarel.repositories.MainUserRepository;
import com.solvarel.repositories.MediaContentRepository;
import com.solvarel.repositories.MessagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatUseCaseFactory
  implements Factory<ChatUseCase>
{
  /**
   * Holds no state, so one shared factory serves every caller. get() still builds a new
   * ChatUseCase each time.
   */
  private static final ChatUseCaseFactory INSTANCE = new ChatUseCaseFactory();

  private final Provider<NetworkServiceProvider> chatProvider;

  private final Provider<ServerTimeProvider> resourceProvider;

  private final Provider<MainUserRepository> contactRepository;

  private final Provider<MessagesRepository> messageRepository;

  private final Provider<ConversationRepository> searchRepository;

  private final Provider<MediaContentRepository> mediaRepository;

  /**
   * The shared no-provider instance behind create(); only get() and newInstance() use it.
   */
  private ChatUseCaseFactory()
  {
    this.chatProvider = null;
    this.resourceProvider = null;
    this.contactRepository = null;
    this.messageRepository = null;
    this.searchRepository = null;
    this.mediaRepository = null;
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
        mediaRepository)::provide;
  }

  /**
   * The chat's invite sender (AppComponentImpl hands it to the friends selection as its InviteUseCase),
   * over the same five send dependencies.
   */
  public static Factory<InviteUseCase> create(
      Provider<NetworkServiceProvider> chatProvider,
      Provider<ServerTimeProvider> resourceProvider,
      Provider<MainUserRepository> contactRepository,
      Provider<MessagesRepository> messageRepository,
      Provider<ConversationRepository> searchRepository) {
    return () -> new ChatInviteUseCase(chatProvider.get(), resourceProvider.get(), contactRepository.get(),
        messageRepository.get(), searchRepository.get());
  }

  public static Factory<ChatUseCase> create()
  {
    return INSTANCE;
  }

  @Override
  public ChatUseCase get()
  {
    return newInstance();
  }

  public ChatUseCase newInstance()
  {
    return new ChatUseCase();
  }
}
