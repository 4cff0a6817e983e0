/*
 * Gathers three differently shaped factories behind overloaded static create() methods, told apart
 * by their argument count. With six providers, create() returns a factory whose get() calls
 * provide() on a fully populated instance and yields a new SendGifUseCase each time. With five
 * providers, a lambda builds a new ChatInviteUseCase per get(). The no-argument create() returns
 * the shared INSTANCE, whose get() builds a ChatUseCase that takes no dependencies. The six stored
 * providers matter only to provide(); get() and newInstance() never read them.
 */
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
   * Created eagerly when the class loads, through the private constructor, so all of its providers
   * are null.
   */
  private static final ChatUseCaseFactory INSTANCE = new ChatUseCaseFactory();

  private final Provider<NetworkServiceProvider> networkServiceProvider;

  private final Provider<ServerTimeProvider> serverTimeProvider;

  private final Provider<MainUserRepository> mainUserRepository;

  private final Provider<MessagesRepository> messageRepository;

  private final Provider<ConversationRepository> conversationRepository;

  private final Provider<MediaContentRepository> mediaRepository;

  /**
   * The shared no-provider instance behind create(); only get() and newInstance() use it.
   */
  private ChatUseCaseFactory()
  {
    // Nulls are acceptable here only because this instance's get() and newInstance() never touch
    // the providers. provide() reads all six, so it needs an instance built with the public
    // constructor.
    this.networkServiceProvider = null;
    this.serverTimeProvider = null;
    this.mainUserRepository = null;
    this.messageRepository = null;
    this.conversationRepository = null;
    this.mediaRepository = null;
  }

  public ChatUseCaseFactory(
      Provider<NetworkServiceProvider> networkServiceProvider,
      Provider<ServerTimeProvider> serverTimeProvider,
      Provider<MainUserRepository> mainUserRepository,
      Provider<MessagesRepository> messageRepository,
      Provider<ConversationRepository> conversationRepository,
      Provider<MediaContentRepository> mediaRepository) {
    // Plain asserts, active only when assertions are enabled. A null provider otherwise fails when
    // provide() first calls get() on it.
    assert networkServiceProvider != null;
    this.networkServiceProvider = networkServiceProvider;
    assert serverTimeProvider != null;
    this.serverTimeProvider = serverTimeProvider;
    assert mainUserRepository != null;
    this.mainUserRepository = mainUserRepository;
    assert messageRepository != null;
    this.messageRepository = messageRepository;
    assert conversationRepository != null;
    this.conversationRepository = conversationRepository;
    assert mediaRepository != null;
    this.mediaRepository = mediaRepository;
  }

  /**
   * Resolves all six providers on every call and builds a fresh SendGifUseCase. Nothing is cached
   * between calls.
   */
  public SendGifUseCase provide() {
    return new SendGifUseCase(
        networkServiceProvider.get(),
        serverTimeProvider.get(),
        mainUserRepository.get(),
        messageRepository.get(),
        conversationRepository.get(),
        mediaRepository.get());
  }

  public static dagger.internal.Factory<SendGifUseCase> create(
      Provider<NetworkServiceProvider> networkServiceProvider,
      Provider<ServerTimeProvider> serverTimeProvider,
      Provider<MainUserRepository> mainUserRepository,
      Provider<MessagesRepository> messageRepository,
      Provider<ConversationRepository> conversationRepository,
      Provider<MediaContentRepository> mediaRepository) {
    // A bound method reference to provide() on a new, fully populated factory serves as the
    // Factory, since Factory has a single get() method. Each get() on the result therefore runs
    // provide() again.
    return new ChatUseCaseFactory(
        networkServiceProvider,
        serverTimeProvider,
        mainUserRepository,
        messageRepository,
        conversationRepository,
        mediaRepository)::provide;
  }

  /**
   * The chat's invite sender (AppComponentImpl hands it to the friends selection as its InviteUseCase),
   * over the same five send dependencies.
   */
  public static Factory<InviteUseCase> create(
      Provider<NetworkServiceProvider> networkServiceProvider,
      Provider<ServerTimeProvider> serverTimeProvider,
      Provider<MainUserRepository> mainUserRepository,
      Provider<MessagesRepository> messageRepository,
      Provider<ConversationRepository> conversationRepository) {
    // The lambda captures the five providers and resolves them only when get() is called, building
    // a new ChatInviteUseCase each time. No ChatUseCaseFactory object is created for this path.
    return () -> new ChatInviteUseCase(networkServiceProvider.get(), serverTimeProvider.get(), mainUserRepository.get(),
        messageRepository.get(), conversationRepository.get());
  }

  /**
   * Every call returns the same shared instance.
   */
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
    // Builds a ChatUseCase with no constructor arguments, so the factory's providers play no part.
    return new ChatUseCase();
  }
}
