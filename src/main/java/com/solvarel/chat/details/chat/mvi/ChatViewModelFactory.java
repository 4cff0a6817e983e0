/*
 * Supplies ChatInteractor objects for dependency injection, whatever the class name suggests. It
 * holds 28 providers: the chat id, the router, analytics, a scheduler, three repositories, a
 * connectivity source and twenty use cases. create() and the constructor store them unchanged.
 * Each get() goes through newInstance(), which resolves every provider once and passes the results
 * positionally to the ChatInteractor constructor. The factory keeps no other state and caches
 * nothing, so each get() builds a new interactor. Whether interactors share a repository or use
 * case depends only on what the bound providers return.
 */
package com.solvarel.chat.details.chat.mvi;

import com.solvarel.analytics.core.AnalyticsService;
import com.solvarel.chat.details.chat.ChatRouter;
import com.solvarel.chat.details.chat.usecases.AudioManagerPreparationsUseCase;
import com.solvarel.chat.details.chat.usecases.CalculatePossibleActionsWithMessagesUseCase;
import com.solvarel.chat.details.chat.usecases.ChatMessageUseCase;
import com.solvarel.chat.details.chat.usecases.DetectStickerPacksUseCase;
import com.solvarel.chat.details.chat.usecases.GetMediaContentIdUseCase;
import com.solvarel.chat.details.chat.usecases.GetSeqForCallUseCase;
import com.solvarel.chat.details.chat.usecases.PreparationUseCase;
import com.solvarel.chat.details.chat.usecases.ResendMessagesUseCase;
import com.solvarel.chat.details.chat.usecases.SaveMediaUseCase;
import com.solvarel.chat.details.chat.usecases.SendAudioMessageUseCase;
import com.solvarel.chat.details.chat.usecases.SendFriendInviteUseCase;
import com.solvarel.chat.details.chat.usecases.SendGifUseCase;
import com.solvarel.chat.details.chat.usecases.SendImageMessageUseCase;
import com.solvarel.chat.details.chat.usecases.SendStickerMessageUseCase;
import com.solvarel.chat.details.chat.usecases.SendVideoMessageUseCase;
import com.solvarel.chat.details.chat.usecases.ShutDownUseCase;
import com.solvarel.chat.details.usecases.CacheDraftMessageUseCase;
import com.solvarel.chat.details.usecases.IsMessageTooLongUseCase;
import com.solvarel.chat.details.usecases.MarkAllMessagesAsReadUseCase;
import com.solvarel.chat.details.usecases.TruncateMessageUseCase;
import com.solvarel.providers.ConnectivityProvider;
import com.solvarel.repositories.ConversationRepository;
import com.solvarel.repositories.MessagesRepository;
import com.solvarel.repositories.UserRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ChatViewModelFactory
  implements Factory<ChatInteractor>
{
  /**
   * One provider per ChatInteractor constructor argument. The fields are declared in a different
   * order from the one newInstance() uses, so reordering these declarations changes nothing. The
   * argument order in newInstance() is the one that has to match ChatInteractor.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;
  private final Provider<AudioManagerPreparationsUseCase> audioManagerPreparationsUseCaseProvider;
  private final Provider<CacheDraftMessageUseCase> cacheDraftMessageUseCaseProvider;
  private final Provider<CalculatePossibleActionsWithMessagesUseCase> calculatePossibleActionsWithMessagesUseCaseProvider;
  private final Provider<ChatMessageUseCase> chatMessageUseCaseProvider;
  /**
   * The chat id is boxed here and unboxed with longValue() in newInstance(). If this provider
   * returns null, get() throws NullPointerException instead of building an interactor with some
   * default id.
   */
  private final Provider<Long> chatIdProvider;
  private final Provider<ChatRouter> chatRouterProvider;
  private final Provider<ConnectivityProvider> connectivityProviderProvider;
  private final Provider<ConversationRepository> conversationRepositoryProvider;
  private final Provider<DetectStickerPacksUseCase> detectStickerPacksUseCaseProvider;
  private final Provider<GetMediaContentIdUseCase> getMediaContentIdUseCaseProvider;
  private final Provider<GetSeqForCallUseCase> getSeqForCallUseCaseProvider;
  private final Provider<MarkAllMessagesAsReadUseCase> markAllMessagesAsReadUseCaseProvider;
  private final Provider<IsMessageTooLongUseCase> isMessageTooLongUseCaseProvider;
  private final Provider<PreparationUseCase> preparationUseCaseProvider;
  private final Provider<MessagesRepository> messagesRepositoryProvider;
  private final Provider<ResendMessagesUseCase> resendMessagesUseCaseProvider;
  private final Provider<SaveMediaUseCase> saveMediaUseCaseProvider;
  /**
   * A single Scheduler is resolved per interactor and passed straight through. Which threads it
   * runs work on is decided by whatever is bound to this provider, not by this factory.
   */
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<SendAudioMessageUseCase> sendAudioMessageUseCaseProvider;
  private final Provider<SendFriendInviteUseCase> sendFriendInviteUseCaseProvider;
  private final Provider<SendGifUseCase> sendGifUseCaseProvider;
  private final Provider<SendImageMessageUseCase> sendImageMessageUseCaseProvider;
  private final Provider<SendStickerMessageUseCase> sendStickerMessageUseCaseProvider;
  private final Provider<SendVideoMessageUseCase> sendVideoMessageUseCaseProvider;
  private final Provider<ShutDownUseCase> shutDownUseCaseProvider;
  private final Provider<TruncateMessageUseCase> truncateMessageUseCaseProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Takes all 28 providers in the same order as create() and as the ChatInteractor arguments: chat
   * id first, the friend-invite use case last. Every parameter has a distinct type, so passing two
   * providers in the wrong positions fails to compile. Adding a dependency still means updating
   * the parameter list, the field, the assignment and the newInstance() call together.
   */
  public ChatViewModelFactory(Provider<Long> chatIdProvider, Provider<ChatRouter> chatRouterProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<Scheduler> schedulerProvider, Provider<MessagesRepository> messagesRepositoryProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ConnectivityProvider> connectivityProviderProvider, Provider<PreparationUseCase> preparationUseCaseProvider, Provider<AudioManagerPreparationsUseCase> audioManagerPreparationsUseCaseProvider, Provider<MarkAllMessagesAsReadUseCase> markAllMessagesAsReadUseCaseProvider, Provider<CalculatePossibleActionsWithMessagesUseCase> calculatePossibleActionsWithMessagesUseCaseProvider, Provider<ResendMessagesUseCase> resendMessagesUseCaseProvider, Provider<ChatMessageUseCase> chatMessageUseCaseProvider, Provider<SaveMediaUseCase> saveMediaUseCaseProvider, Provider<ShutDownUseCase> shutDownUseCaseProvider, Provider<GetSeqForCallUseCase> getSeqForCallUseCaseProvider, Provider<CacheDraftMessageUseCase> cacheDraftMessageUseCaseProvider, Provider<TruncateMessageUseCase> truncateMessageUseCaseProvider, Provider<IsMessageTooLongUseCase> isMessageTooLongUseCaseProvider, Provider<SendStickerMessageUseCase> sendStickerMessageUseCaseProvider, Provider<SendGifUseCase> sendGifUseCaseProvider, Provider<SendAudioMessageUseCase> sendAudioMessageUseCaseProvider, Provider<DetectStickerPacksUseCase> detectStickerPacksUseCaseProvider, Provider<GetMediaContentIdUseCase> getMediaContentIdUseCaseProvider, Provider<SendImageMessageUseCase> sendImageMessageUseCaseProvider, Provider<SendVideoMessageUseCase> sendVideoMessageUseCaseProvider, Provider<SendFriendInviteUseCase> sendFriendInviteUseCaseProvider)
  {
    // Every check below is an assert, so it runs only with assertions enabled. Without them a null
    // provider is stored silently, and the failure moves to the first get(), surfacing as a
    // NullPointerException from newInstance().
    assert ((chatIdProvider != null));
    this.chatIdProvider = chatIdProvider;
    assert ((chatRouterProvider != null));
    this.chatRouterProvider = chatRouterProvider;
    assert ((analyticsServiceProvider != null));
    this.analyticsServiceProvider = analyticsServiceProvider;
    assert ((schedulerProvider != null));
    this.schedulerProvider = schedulerProvider;
    assert ((messagesRepositoryProvider != null));
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    assert ((conversationRepositoryProvider != null));
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    assert ((userRepositoryProvider != null));
    this.userRepositoryProvider = userRepositoryProvider;
    assert ((connectivityProviderProvider != null));
    this.connectivityProviderProvider = connectivityProviderProvider;
    assert ((preparationUseCaseProvider != null));
    this.preparationUseCaseProvider = preparationUseCaseProvider;
    assert ((audioManagerPreparationsUseCaseProvider != null));
    this.audioManagerPreparationsUseCaseProvider = audioManagerPreparationsUseCaseProvider;
    assert ((markAllMessagesAsReadUseCaseProvider != null));
    this.markAllMessagesAsReadUseCaseProvider = markAllMessagesAsReadUseCaseProvider;
    assert ((calculatePossibleActionsWithMessagesUseCaseProvider != null));
    this.calculatePossibleActionsWithMessagesUseCaseProvider = calculatePossibleActionsWithMessagesUseCaseProvider;
    assert ((resendMessagesUseCaseProvider != null));
    this.resendMessagesUseCaseProvider = resendMessagesUseCaseProvider;
    assert ((chatMessageUseCaseProvider != null));
    this.chatMessageUseCaseProvider = chatMessageUseCaseProvider;
    assert ((saveMediaUseCaseProvider != null));
    this.saveMediaUseCaseProvider = saveMediaUseCaseProvider;
    assert ((shutDownUseCaseProvider != null));
    this.shutDownUseCaseProvider = shutDownUseCaseProvider;
    assert ((getSeqForCallUseCaseProvider != null));
    this.getSeqForCallUseCaseProvider = getSeqForCallUseCaseProvider;
    assert ((cacheDraftMessageUseCaseProvider != null));
    this.cacheDraftMessageUseCaseProvider = cacheDraftMessageUseCaseProvider;
    assert ((truncateMessageUseCaseProvider != null));
    this.truncateMessageUseCaseProvider = truncateMessageUseCaseProvider;
    assert ((isMessageTooLongUseCaseProvider != null));
    this.isMessageTooLongUseCaseProvider = isMessageTooLongUseCaseProvider;
    assert ((sendStickerMessageUseCaseProvider != null));
    this.sendStickerMessageUseCaseProvider = sendStickerMessageUseCaseProvider;
    assert ((sendGifUseCaseProvider != null));
    this.sendGifUseCaseProvider = sendGifUseCaseProvider;
    assert ((sendAudioMessageUseCaseProvider != null));
    this.sendAudioMessageUseCaseProvider = sendAudioMessageUseCaseProvider;
    assert ((detectStickerPacksUseCaseProvider != null));
    this.detectStickerPacksUseCaseProvider = detectStickerPacksUseCaseProvider;
    assert ((getMediaContentIdUseCaseProvider != null));
    this.getMediaContentIdUseCaseProvider = getMediaContentIdUseCaseProvider;
    assert ((sendImageMessageUseCaseProvider != null));
    this.sendImageMessageUseCaseProvider = sendImageMessageUseCaseProvider;
    assert ((sendVideoMessageUseCaseProvider != null));
    this.sendVideoMessageUseCaseProvider = sendVideoMessageUseCaseProvider;
    assert ((sendFriendInviteUseCaseProvider != null));
    this.sendFriendInviteUseCaseProvider = sendFriendInviteUseCaseProvider;
  }

  /**
   * Static entry point that forwards its arguments to the constructor unchanged. The returned
   * factory holds providers rather than values, so nothing is resolved and no use case is built
   * until get() is called.
   */
  public static Factory<ChatInteractor> create(Provider<Long> chatIdProvider, Provider<ChatRouter> chatRouterProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<Scheduler> schedulerProvider, Provider<MessagesRepository> messagesRepositoryProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ConnectivityProvider> connectivityProviderProvider, Provider<PreparationUseCase> preparationUseCaseProvider, Provider<AudioManagerPreparationsUseCase> audioManagerPreparationsUseCaseProvider, Provider<MarkAllMessagesAsReadUseCase> markAllMessagesAsReadUseCaseProvider, Provider<CalculatePossibleActionsWithMessagesUseCase> calculatePossibleActionsWithMessagesUseCaseProvider, Provider<ResendMessagesUseCase> resendMessagesUseCaseProvider, Provider<ChatMessageUseCase> chatMessageUseCaseProvider, Provider<SaveMediaUseCase> saveMediaUseCaseProvider, Provider<ShutDownUseCase> shutDownUseCaseProvider, Provider<GetSeqForCallUseCase> getSeqForCallUseCaseProvider, Provider<CacheDraftMessageUseCase> cacheDraftMessageUseCaseProvider, Provider<TruncateMessageUseCase> truncateMessageUseCaseProvider, Provider<IsMessageTooLongUseCase> isMessageTooLongUseCaseProvider, Provider<SendStickerMessageUseCase> sendStickerMessageUseCaseProvider, Provider<SendGifUseCase> sendGifUseCaseProvider, Provider<SendAudioMessageUseCase> sendAudioMessageUseCaseProvider, Provider<DetectStickerPacksUseCase> detectStickerPacksUseCaseProvider, Provider<GetMediaContentIdUseCase> getMediaContentIdUseCaseProvider, Provider<SendImageMessageUseCase> sendImageMessageUseCaseProvider, Provider<SendVideoMessageUseCase> sendVideoMessageUseCaseProvider, Provider<SendFriendInviteUseCase> sendFriendInviteUseCaseProvider)
  {
    return new ChatViewModelFactory(chatIdProvider, chatRouterProvider, analyticsServiceProvider, schedulerProvider, messagesRepositoryProvider, conversationRepositoryProvider, userRepositoryProvider, connectivityProviderProvider, preparationUseCaseProvider, audioManagerPreparationsUseCaseProvider, markAllMessagesAsReadUseCaseProvider, calculatePossibleActionsWithMessagesUseCaseProvider, resendMessagesUseCaseProvider, chatMessageUseCaseProvider, saveMediaUseCaseProvider, shutDownUseCaseProvider, getSeqForCallUseCaseProvider, cacheDraftMessageUseCaseProvider, truncateMessageUseCaseProvider, isMessageTooLongUseCaseProvider, sendStickerMessageUseCaseProvider, sendGifUseCaseProvider, sendAudioMessageUseCaseProvider, detectStickerPacksUseCaseProvider, getMediaContentIdUseCaseProvider, sendImageMessageUseCaseProvider, sendVideoMessageUseCaseProvider, sendFriendInviteUseCaseProvider);
  }

  @Override
  public ChatInteractor get()
  {
    // get() and newInstance() are interchangeable. Both build a fresh interactor on every call.
    return newInstance();
  }

  /**
   * Builds one ChatInteractor per call.
   */
  public ChatInteractor newInstance()
  {
    // Java evaluates the arguments left to right, so the providers are resolved in
    // constructor-argument order. If one provider's get() throws, the providers to its right are
    // never asked and no interactor is built; the exception reaches the caller. For example, a
    // chat-id provider returning 42L yields an interactor built with the primitive 42.
    return new ChatInteractor(this.chatIdProvider.get().longValue(), this.chatRouterProvider.get(), this.analyticsServiceProvider.get(), this.schedulerProvider.get(), this.messagesRepositoryProvider.get(), this.conversationRepositoryProvider.get(), this.userRepositoryProvider.get(), this.connectivityProviderProvider.get(), this.preparationUseCaseProvider.get(), this.audioManagerPreparationsUseCaseProvider.get(), this.markAllMessagesAsReadUseCaseProvider.get(), this.calculatePossibleActionsWithMessagesUseCaseProvider.get(), this.resendMessagesUseCaseProvider.get(), this.chatMessageUseCaseProvider.get(), this.saveMediaUseCaseProvider.get(), this.shutDownUseCaseProvider.get(), this.getSeqForCallUseCaseProvider.get(), this.cacheDraftMessageUseCaseProvider.get(), this.truncateMessageUseCaseProvider.get(), this.isMessageTooLongUseCaseProvider.get(), this.sendStickerMessageUseCaseProvider.get(), this.sendGifUseCaseProvider.get(), this.sendAudioMessageUseCaseProvider.get(), this.detectStickerPacksUseCaseProvider.get(), this.getMediaContentIdUseCaseProvider.get(), this.sendImageMessageUseCaseProvider.get(), this.sendVideoMessageUseCaseProvider.get(), this.sendFriendInviteUseCaseProvider.get());
  }
}
