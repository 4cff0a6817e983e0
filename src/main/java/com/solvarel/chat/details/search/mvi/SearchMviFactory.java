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

/**
 * Builds a new ChatSearchInteractor on every provide() call. All seventeen providers are queried
 * each time, so any unscoped dependency is recreated as well.
 */
public final class SearchMviFactory implements dagger.internal.Factory {
  private final Provider<Long> chatId;

  private final Provider<String> title;

  private final Provider<ChatSearchRouter> searchPresenter;

  private final Provider<AnalyticsService> analyticsTracker;

  private final Provider<SearchDataSource> searchDataSource;

  /**
   * Holds a provider of type y, whose value goes into the sixth constructor argument of
   * ChatSearchInteractor.
   */
  private final Provider<Scheduler> chatContextUseCase;

  private final Provider<MessagesRepository> messageRepository;

  private final Provider<ConversationRepository> searchRepository;

  private final Provider<ContentCache> contentCache;

  private final Provider<PreparationUseCase> loadMessagesUseCase;

  private final Provider<CalculatePossibleActionsWithMessagesUseCase> chatFilterUseCase;

  private final Provider<ResendMessagesUseCase> searchMessagesUseCase;

  private final Provider<ChatMessageUseCase> chatMessageUseCase;

  private final Provider<SaveMediaUseCase> saveMediaUseCase;

  private final Provider<ShutDownUseCase> chatSearchUseCase;

  private final Provider<GetMediaContentIdUseCase> chatHistoryUseCase;

  private final Provider<GetSeqForCallUseCase> chatMediaUseCase;

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Providers are stored and forwarded by position. The order here, in create() and in provide()
   * must stay aligned with the ChatSearchInteractor constructor.
   */
  public SearchMviFactory(
      Provider<Long> chatId,
      Provider<String> title,
      Provider<ChatSearchRouter> searchPresenter,
      Provider<AnalyticsService> analyticsTracker,
      Provider<SearchDataSource> searchDataSource,
      Provider<Scheduler> chatContextUseCase,
      Provider<MessagesRepository> messageRepository,
      Provider<ConversationRepository> searchRepository,
      Provider<ContentCache> contentCache,
      Provider<PreparationUseCase> loadMessagesUseCase,
      Provider<CalculatePossibleActionsWithMessagesUseCase> chatFilterUseCase,
      Provider<ResendMessagesUseCase> searchMessagesUseCase,
      Provider<ChatMessageUseCase> chatMessageUseCase,
      Provider<SaveMediaUseCase> saveMediaUseCase,
      Provider<ShutDownUseCase> chatSearchUseCase,
      Provider<GetMediaContentIdUseCase> chatHistoryUseCase,
      Provider<GetSeqForCallUseCase> chatMediaUseCase) {
    // These are asserts only. With assertions disabled a null provider is kept, and the failure
    // surfaces at provide() as a NullPointerException.
    assert chatId != null;
    this.chatId = chatId;
    assert title != null;
    this.title = title;
    assert searchPresenter != null;
    this.searchPresenter = searchPresenter;
    assert analyticsTracker != null;
    this.analyticsTracker = analyticsTracker;
    assert searchDataSource != null;
    this.searchDataSource = searchDataSource;
    assert chatContextUseCase != null;
    this.chatContextUseCase = chatContextUseCase;
    assert messageRepository != null;
    this.messageRepository = messageRepository;
    assert searchRepository != null;
    this.searchRepository = searchRepository;
    assert contentCache != null;
    this.contentCache = contentCache;
    assert loadMessagesUseCase != null;
    this.loadMessagesUseCase = loadMessagesUseCase;
    assert chatFilterUseCase != null;
    this.chatFilterUseCase = chatFilterUseCase;
    assert searchMessagesUseCase != null;
    this.searchMessagesUseCase = searchMessagesUseCase;
    assert chatMessageUseCase != null;
    this.chatMessageUseCase = chatMessageUseCase;
    assert saveMediaUseCase != null;
    this.saveMediaUseCase = saveMediaUseCase;
    assert chatSearchUseCase != null;
    this.chatSearchUseCase = chatSearchUseCase;
    assert chatHistoryUseCase != null;
    this.chatHistoryUseCase = chatHistoryUseCase;
    assert chatMediaUseCase != null;
    this.chatMediaUseCase = chatMediaUseCase;
  }

  /**
   * Providers are called in argument order. If one throws, the values already resolved are
   * discarded with no interactor built. chatId is unboxed to long, so a null value throws
   * NullPointerException.
   */
  public ChatSearchInteractor provide() {
    return new ChatSearchInteractor(
        chatId.get().longValue(),
        title.get(),
        searchPresenter.get(),
        analyticsTracker.get(),
        searchDataSource.get(),
        chatContextUseCase.get(),
        messageRepository.get(),
        searchRepository.get(),
        contentCache.get(),
        loadMessagesUseCase.get(),
        chatFilterUseCase.get(),
        searchMessagesUseCase.get(),
        chatMessageUseCase.get(),
        saveMediaUseCase.get(),
        chatSearchUseCase.get(),
        chatHistoryUseCase.get(),
        chatMediaUseCase.get());
  }

  /**
   * Returns the factory typed as Factory<ChatSearchInteractor>. It only stores the providers and
   * resolves nothing.
   */
  public static dagger.internal.Factory<ChatSearchInteractor> create(
      Provider<Long> chatId,
      Provider<String> title,
      Provider<ChatSearchRouter> searchPresenter,
      Provider<AnalyticsService> analyticsTracker,
      Provider<SearchDataSource> searchDataSource,
      Provider<Scheduler> chatContextUseCase,
      Provider<MessagesRepository> messageRepository,
      Provider<ConversationRepository> searchRepository,
      Provider<ContentCache> contentCache,
      Provider<PreparationUseCase> loadMessagesUseCase,
      Provider<CalculatePossibleActionsWithMessagesUseCase> chatFilterUseCase,
      Provider<ResendMessagesUseCase> searchMessagesUseCase,
      Provider<ChatMessageUseCase> chatMessageUseCase,
      Provider<SaveMediaUseCase> saveMediaUseCase,
      Provider<ShutDownUseCase> chatSearchUseCase,
      Provider<GetMediaContentIdUseCase> chatHistoryUseCase,
      Provider<GetSeqForCallUseCase> chatMediaUseCase) {
    return new SearchMviFactory(
        chatId,
        title,
        searchPresenter,
        analyticsTracker,
        searchDataSource,
        chatContextUseCase,
        messageRepository,
        searchRepository,
        contentCache,
        loadMessagesUseCase,
        chatFilterUseCase,
        searchMessagesUseCase,
        chatMessageUseCase,
        saveMediaUseCase,
        chatSearchUseCase,
        chatHistoryUseCase,
        chatMediaUseCase);
  }
}
