/*
 * Assembles a ChatSearchInteractor from seventeen providers: the chat id, the search query, a
 * router, analytics, a search data source, a Scheduler, message and conversation repositories, a
 * content cache and eight chat use cases. The constructor or create only stores the providers, and
 * nothing is resolved until get or provide runs. Each provide call then pulls one value from every
 * provider, in the order of the interactor's constructor parameters, and builds a new interactor
 * from them.
 */
package com.solvarel.chat.details.search.mvi;

import com.solvarel.analytics.core.AnalyticsService;
import com.solvarel.chat.details.chat.usecases.CalculatePossibleActionsWithMessagesUseCase;
import com.solvarel.chat.details.chat.usecases.ChatMessageUseCase;
import com.solvarel.chat.details.chat.usecases.GetMediaContentIdUseCase;
import com.solvarel.chat.details.chat.usecases.GetSeqForCallUseCase;
import com.solvarel.chat.details.chat.usecases.PreparationUseCase;
import com.solvarel.chat.details.chat.usecases.ResendMessagesUseCase;
import com.solvarel.chat.details.chat.usecases.SaveMediaUseCase;
import com.solvarel.chat.details.chat.usecases.ShutDownUseCase;
import com.solvarel.chat.details.search.ChatSearchRouter;
import com.solvarel.content.repositories.cache.ContentCache;
import com.solvarel.repositories.ConversationRepository;
import com.solvarel.repositories.MessagesRepository;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SearchMviFactory implements dagger.internal.Factory {
  /**
   * Yields a boxed Long that provide unboxes, so this provider must not return null.
   */
  private final Provider<Long> chatId;

  /**
   * Its value is passed to the interactor unchanged; this factory does not check it for null or
   * for an empty string.
   */
  private final Provider<String> query;

  /**
   * The router is handed straight to the interactor; this factory calls none of its methods.
   */
  private final Provider<ChatSearchRouter> router;

  private final Provider<AnalyticsService> analyticsService;

  /**
   * Can be satisfied by SearchMviRepositoryFactory, which builds a SearchDataSource from a
   * UserRepository.
   */
  private final Provider<SearchDataSource> searchDataSource;

  /**
   * Holds the Scheduler provider, whose value goes into the sixth constructor argument of
   * ChatSearchInteractor.
   */
  private final Provider<Scheduler> scheduler;

  private final Provider<MessagesRepository> messagesRepository;

  private final Provider<ConversationRepository> conversationRepository;

  private final Provider<ContentCache> contentCache;

  /**
   * First of the eight use-case providers, which are passed to the interactor in declaration order
   * after the content cache.
   */
  private final Provider<PreparationUseCase> preparationUseCase;

  private final Provider<CalculatePossibleActionsWithMessagesUseCase> calculatePossibleActionsUseCase;

  private final Provider<ResendMessagesUseCase> resendMessagesUseCase;

  private final Provider<ChatMessageUseCase> chatMessageUseCase;

  private final Provider<SaveMediaUseCase> saveMediaUseCase;

  private final Provider<ShutDownUseCase> shutDownUseCase;

  private final Provider<GetMediaContentIdUseCase> getMediaContentIdUseCase;

  private final Provider<GetSeqForCallUseCase> getSeqForCallUseCase;

  /**
   * Delegates to provide, so callers of the raw Factory interface receive a fully built interactor
   * typed as Object.
   */
  @Override
  public Object get() {
    return provide();
  }

  /**
   * Every provider is required; each assert rejects null only when the JVM runs with assertions
   * enabled, and otherwise a null provider fails later in provide with NullPointerException.
   */
  public SearchMviFactory(
      Provider<Long> chatId,
      Provider<String> query,
      Provider<ChatSearchRouter> router,
      Provider<AnalyticsService> analyticsService,
      Provider<SearchDataSource> searchDataSource,
      Provider<Scheduler> scheduler,
      Provider<MessagesRepository> messagesRepository,
      Provider<ConversationRepository> conversationRepository,
      Provider<ContentCache> contentCache,
      Provider<PreparationUseCase> preparationUseCase,
      Provider<CalculatePossibleActionsWithMessagesUseCase> calculatePossibleActionsUseCase,
      Provider<ResendMessagesUseCase> resendMessagesUseCase,
      Provider<ChatMessageUseCase> chatMessageUseCase,
      Provider<SaveMediaUseCase> saveMediaUseCase,
      Provider<ShutDownUseCase> shutDownUseCase,
      Provider<GetMediaContentIdUseCase> getMediaContentIdUseCase,
      Provider<GetSeqForCallUseCase> getSeqForCallUseCase) {
    assert chatId != null;
    this.chatId = chatId;
    assert query != null;
    this.query = query;
    assert router != null;
    this.router = router;
    assert analyticsService != null;
    this.analyticsService = analyticsService;
    assert searchDataSource != null;
    this.searchDataSource = searchDataSource;
    assert scheduler != null;
    this.scheduler = scheduler;
    assert messagesRepository != null;
    this.messagesRepository = messagesRepository;
    assert conversationRepository != null;
    this.conversationRepository = conversationRepository;
    assert contentCache != null;
    this.contentCache = contentCache;
    assert preparationUseCase != null;
    this.preparationUseCase = preparationUseCase;
    assert calculatePossibleActionsUseCase != null;
    this.calculatePossibleActionsUseCase = calculatePossibleActionsUseCase;
    assert resendMessagesUseCase != null;
    this.resendMessagesUseCase = resendMessagesUseCase;
    assert chatMessageUseCase != null;
    this.chatMessageUseCase = chatMessageUseCase;
    assert saveMediaUseCase != null;
    this.saveMediaUseCase = saveMediaUseCase;
    assert shutDownUseCase != null;
    this.shutDownUseCase = shutDownUseCase;
    assert getMediaContentIdUseCase != null;
    this.getMediaContentIdUseCase = getMediaContentIdUseCase;
    assert getSeqForCallUseCase != null;
    this.getSeqForCallUseCase = getSeqForCallUseCase;
  }

  /**
   * Each call resolves all seventeen providers left to right, as Java evaluates arguments, so a
   * provider that throws stops the build before the constructor runs, after the earlier providers
   * have already been asked. A new interactor is returned every time; whether its dependencies are
   * shared between interactors is decided by the providers, not here.
   */
  public ChatSearchInteractor provide() {
    return new ChatSearchInteractor(
        chatId.get().longValue(),
        query.get(),
        router.get(),
        analyticsService.get(),
        searchDataSource.get(),
        scheduler.get(),
        messagesRepository.get(),
        conversationRepository.get(),
        contentCache.get(),
        preparationUseCase.get(),
        calculatePossibleActionsUseCase.get(),
        resendMessagesUseCase.get(),
        chatMessageUseCase.get(),
        saveMediaUseCase.get(),
        shutDownUseCase.get(),
        getMediaContentIdUseCase.get(),
        getSeqForCallUseCase.get());
  }

  /**
   * Static entry point that returns the factory typed as Factory<ChatSearchInteractor>; it does no
   * checks of its own and leaves them to the constructor.
   */
  public static dagger.internal.Factory<ChatSearchInteractor> create(
      Provider<Long> chatId,
      Provider<String> query,
      Provider<ChatSearchRouter> router,
      Provider<AnalyticsService> analyticsService,
      Provider<SearchDataSource> searchDataSource,
      Provider<Scheduler> scheduler,
      Provider<MessagesRepository> messagesRepository,
      Provider<ConversationRepository> conversationRepository,
      Provider<ContentCache> contentCache,
      Provider<PreparationUseCase> preparationUseCase,
      Provider<CalculatePossibleActionsWithMessagesUseCase> calculatePossibleActionsUseCase,
      Provider<ResendMessagesUseCase> resendMessagesUseCase,
      Provider<ChatMessageUseCase> chatMessageUseCase,
      Provider<SaveMediaUseCase> saveMediaUseCase,
      Provider<ShutDownUseCase> shutDownUseCase,
      Provider<GetMediaContentIdUseCase> getMediaContentIdUseCase,
      Provider<GetSeqForCallUseCase> getSeqForCallUseCase) {
    // Arguments are forwarded in the same order as the constructor's parameters.
    return new SearchMviFactory(
        chatId,
        query,
        router,
        analyticsService,
        searchDataSource,
        scheduler,
        messagesRepository,
        conversationRepository,
        contentCache,
        preparationUseCase,
        calculatePossibleActionsUseCase,
        resendMessagesUseCase,
        chatMessageUseCase,
        saveMediaUseCase,
        shutDownUseCase,
        getMediaContentIdUseCase,
        getSeqForCallUseCase);
  }
}
