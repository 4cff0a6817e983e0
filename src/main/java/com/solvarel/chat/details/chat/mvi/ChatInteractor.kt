/*
 * Turns the chat screen's stream of ChatAction into a stream of ChatResult for chat chatId.
 * LoadChat and Refresh start a loading stream that keeps following the chat, and a new one
 * replaces the running one. Every other action is handled one at a time in arrival order, and its
 * errors are logged and dropped. Loading first runs the preparation use cases, then merges streams
 * for the initial data, the messages, the first unread message, the toolbar, the call buttons and
 * the read-only state. The last three share one subscription to the conversation and one to its
 * participants. Sends end with a ScrollDown, and navigation goes through ChatRouter.
 */
package com.solvarel.chat.details.chat.mvi

import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.solrevik.button.db.model.MessageItem
import com.solrevik.button.stories.conversation.gif.GifData
import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.chat.details.chat.ChatRouter
import com.solvarel.chat.details.chat.usecases.AudioManagerPreparationsUseCase
import com.solvarel.chat.details.chat.usecases.CalculatePossibleActionsWithMessagesUseCase
import com.solvarel.chat.details.chat.usecases.ChatMessageUseCase
import com.solvarel.chat.details.chat.usecases.DetectStickerPacksUseCase
import com.solvarel.chat.details.chat.usecases.GetMediaContentIdUseCase
import com.solvarel.chat.details.chat.usecases.GetSeqForCallUseCase
import com.solvarel.chat.details.chat.usecases.PreparationUseCase
import com.solvarel.chat.details.chat.usecases.ResendMessagesUseCase
import com.solvarel.chat.details.chat.usecases.SaveMediaUseCase
import com.solvarel.chat.details.chat.usecases.SendAudioMessageUseCase
import com.solvarel.chat.details.chat.usecases.SendFriendInviteUseCase
import com.solvarel.chat.details.chat.usecases.SendGifUseCase
import com.solvarel.chat.details.chat.usecases.SendImageMessageUseCase
import com.solvarel.chat.details.chat.usecases.SendStickerMessageUseCase
import com.solvarel.chat.details.chat.usecases.SendVideoMessageUseCase
import com.solvarel.chat.details.chat.usecases.ShutDownUseCase
import com.solvarel.chat.details.usecases.CacheDraftMessageUseCase
import com.solvarel.chat.details.usecases.IsMessageTooLongUseCase
import com.solvarel.chat.details.usecases.MarkAllMessagesAsReadUseCase
import com.solvarel.chat.details.usecases.TruncateMessageUseCase
import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.providers.ConnectivityProvider
import com.solvarel.repositories.ConversationRepository
import com.solvarel.repositories.MessagesRepository
import com.solvarel.repositories.UserRepository
import com.solvarel.repositories.entities.ChatSummary
import com.solvarel.repositories.entities.UserSummary
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function3

/**
 * The business side of the chat screen of chat [chatId]: it follows the chat's messages, its
 * participants and whether it can be written to or called, and runs what the user asks for
 * through the use cases it is given.
 */
class ChatInteractor(
        private val chatId: Long,
        private val chatRouter: ChatRouter,
        private val analyticsService: AnalyticsService,
        private val scheduler: Scheduler,
        private val messagesRepository: MessagesRepository,
        private val conversationRepository: ConversationRepository,
        private val userRepository: UserRepository,
        private val connectivityProvider: ConnectivityProvider,
        private val preparationUseCase: PreparationUseCase,
        private val audioManagerPreparationsUseCase: AudioManagerPreparationsUseCase,
        private val markAllMessagesAsReadUseCase: MarkAllMessagesAsReadUseCase,
        private val calculatePossibleActionsWithMessagesUseCase: CalculatePossibleActionsWithMessagesUseCase,
        private val resendMessagesUseCase: ResendMessagesUseCase,
        private val chatMessageUseCase: ChatMessageUseCase,
        private val saveMediaUseCase: SaveMediaUseCase,
        private val shutDownUseCase: ShutDownUseCase,
        private val getSeqForCallUseCase: GetSeqForCallUseCase,
        private val cacheDraftMessageUseCase: CacheDraftMessageUseCase,
        private val truncateMessageUseCase: TruncateMessageUseCase,
        private val isMessageTooLongUseCase: IsMessageTooLongUseCase,
        private val sendStickerMessageUseCase: SendStickerMessageUseCase,
        private val sendGifUseCase: SendGifUseCase,
        private val sendAudioMessageUseCase: SendAudioMessageUseCase,
        private val detectStickerPacksUseCase: DetectStickerPacksUseCase,
        private val getMediaContentIdUseCase: GetMediaContentIdUseCase,
        private val sendImageMessageUseCase: SendImageMessageUseCase,
        private val sendVideoMessageUseCase: SendVideoMessageUseCase,
        private val sendFriendInviteUseCase: SendFriendInviteUseCase)
    : MVIInteractor<ChatAction, ChatResult> {

    // Values that sendTextMessage writes into the draft before handing it to
    // ResendMessagesUseCase.
    private companion object {
        /** Status of a message whose sending failed: ResendMessagesUseCase sends these. */
        const val STATUS_FAILED = 3
        /**
         * Type of a plain text message; ChatInviteUseCase sends its text with the same type 0.
         */
        const val TYPE_TEXT = 0
    }

    /**
     * Loading never ends (it follows the chat), so it runs beside the other actions, which are
     * run one after the other.
     */
    override fun actionProcessor() = ObservableTransformer<ChatAction, ChatResult> { actions ->
        actions.publish { shared ->
            Observable.merge(
                    shared.filter { it == ChatAction.LoadChat || it == ChatAction.Refresh }.switchMap { loadChat() },
                    shared.filter { it != ChatAction.LoadChat && it != ChatAction.Refresh }.concatMap { action ->
                        process(action).onErrorResumeNext { error: Throwable ->
                            Logger.e(error, "Chat action %s failed", action)
                            // Completing empty instead of passing the error on keeps this
                            // concatMap alive: an error here would end the merged stream, and with
                            // it the loading stream and every later action.
                            Observable.empty<ChatResult>()
                        }
                    })
        }
    }

    // Maps one non-loading action to its results. Because concatMap runs these in turn, an action
    // that takes long, such as a send or SaveMedia, holds back the next one until it completes.
    // Many branches only run a Completable and so emit nothing.
    private fun process(action: ChatAction): Observable<ChatResult> = when (action) {
        ChatAction.RestoreState -> Observable.just(ChatResult.NoChanges)
        // This is the same result a finished send emits, so the list moves to its end.
        ChatAction.ScrollToBottom -> Observable.just(ChatResult.ScrollDown)
        is ChatAction.SendText -> sendText(action.text)
        is ChatAction.SendSticker -> sent(sendStickerMessageUseCase.execute(chatId, action.sticker))
        is ChatAction.SendAttachment -> sent(sendAttachment(action.attachment, action.caption))
        // A draft too long to keep is not kept; sending it cuts it (sendText).
        is ChatAction.UpdateDraft -> cacheDraftMessageUseCase.execute(chatId, action.text)
                .subscribeOn(scheduler)
                .onErrorComplete()
                .toObservable()
        is ChatAction.ResendMessage -> resendMessagesUseCase.execute(chatId, listOf(action.message.id))
                .subscribeOn(scheduler)
                .toObservable()
        // Both call kinds look up the same seq and open the call through the router; which kind
        // was asked for is not passed on, and nothing is emitted.
        ChatAction.StartAudioCall, ChatAction.StartVideoCall -> getSeqForCallUseCase.execute(chatId)
                .subscribeOn(scheduler)
                .doOnSuccess { chatRouter.callToParticipant(it) }
                .ignoreElement()
                .toObservable()
        // Reads the conversation once. If it is not stored (a None), the filter drops it and the
        // action ends with nothing opened.
        ChatAction.OpenProfile -> conversationRepository.observeConversation(chatId)
                .firstElement()
                .subscribeOn(scheduler)
                .filter { it is Some<ChatSummary> }
                .map { it.toNullable()!! }
                // A direct chat's profile is its participant's page (no screen takes the personal chat info event).
                .flatMapCompletable {
                    // For a direct chat the first participant's page opens, and an empty
                    // participant list opens nothing. Any other chat opens the group chat info
                    // screen.
                    if (it.isDirect) userRepository.getParticipants(chatId)
                            .doOnSuccess { users -> users.firstOrNull()?.let { user -> chatRouter.openUserPage(user.seq) } }.ignoreElement()
                    else Completable.fromAction { chatRouter.openGroupChatInfo(chatId) }
                }
                .toObservable<ChatResult>()
        // fromCallable calls the router only when concatMap subscribes, so it runs after every
        // earlier action is done. Since no scheduler is set, it runs on the thread doing that
        // subscribing.
        ChatAction.ClearHistory -> Observable.fromCallable<ChatResult> {
            chatRouter.openClearConversationScreen(chatId)
            ChatResult.NoChanges
        }
        is ChatAction.DeleteMessage -> chatMessageUseCase.deleteMessages(listOf(action.message.id))
                .subscribeOn(scheduler)
                .toObservable()
        is ChatAction.SaveMedia -> saveMediaUseCase.execute(listOf(action.media.id))
                .subscribeOn(scheduler)
                .andThen(Observable.just<ChatResult>(ChatResult.SavingMediaSucceeded))
                .onErrorReturn { error ->
                    Logger.e(error, "Saving the media of message %s failed", action.media.id)
                    // The failure becomes a result instead of reaching the handler above, so the
                    // screen is told. With startWith the results are SavingMediaInProgress then
                    // SavingMediaSucceeded, or SavingMediaInProgress then SavingMediaFailed.
                    ChatResult.SavingMediaFailed
                }
                .startWith(ChatResult.SavingMediaInProgress)
        is ChatAction.OpenMedia -> openMedia(action.media)
        // Like ClearHistory, this is a navigation step that emits NoChanges once the router has
        // been called.
        ChatAction.OpenAttachments -> Observable.fromCallable<ChatResult> {
            chatRouter.openSelectMediaScreen(View.NO_ID, ArrayList())
            ChatResult.NoChanges
        }
        is ChatAction.ForwardMessage -> Observable.fromCallable<ChatResult> {
            // Only the one message named by the action is forwarded.
            chatRouter.openShareMessagesScreen(listOf(action.message.id), View.NO_ID)
            ChatResult.NoChanges
        }
        // Copying is offered only while every selected message can be copied.
        is ChatAction.SelectMessage -> calculatePossibleActionsWithMessagesUseCase.execute(listOf(action.message.id))
                .subscribeOn(scheduler)
                .filter { it.isCopyAble }
                .map<ChatResult> { ChatResult.CopyMessageEnabled }
                .toObservable()
        // This is a Completable, so no result is emitted, and a failure is only logged by the
        // handler above.
        ChatAction.MarkAsRead -> markAllMessagesAsReadUseCase.execute(chatId)
                .subscribeOn(scheduler)
                .toObservable()
        // Leaving the chat stops the voice message it was playing.
        ChatAction.OpenHomescreen -> shutDownUseCase.execute()
                .onErrorComplete()
                .toObservable()
        // The rest is the view's own (keyboards, the clipboard, links) or has no use case here.
        else -> {
            // Completing at once lets the next queued action run without delay.
            Logger.debug("Chat action %s needs no result", action)
            Observable.empty()
        }
    }

    /** Prepares the chat, then follows it: its messages, its toolbar, its calls and whether it can be written to. */
    private fun loadChat(): Observable<ChatResult> {
        // replay(1).refCount() shares one repository subscription among the toolbar, call and
        // read-only streams, and hands the latest summary to each later subscriber. When a new
        // LoadChat or Refresh switches away, all of them unsubscribe, and the next loadChat builds
        // fresh shared streams.
        val conversation = conversationRepository.observeConversation(chatId).replay(1).refCount()
        // Shared the same way. The toolbar stream subscribes to it again for each new summary and
        // gets the last participant list at once from the replay.
        val participants = userRepository.observeUsersForChat(chatId).replay(1).refCount()
        // onErrorComplete covers both preparation steps: if the first fails, the audio step is
        // skipped, and either failure still lets loading go on. The merged streams start only
        // after this completes.
        return preparationUseCase.execute(chatId)
                .andThen(audioManagerPreparationsUseCase.execute())
                .onErrorComplete()
                .andThen(Observable.merge(listOf(
                        initialData(),
                        messagesRepository.observeMessages(chatId).map<ChatResult> { ChatResult.ItemsLoaded(ArrayList(it)) },
                        unreadMessage(),
                        conversation.filter { it is Some<ChatSummary> }
                                .switchMap { summary -> participants.map { ChatInfoCombiner.apply(summary, it) } },
                        Observable.combineLatest(conversation, participants, connectivityProvider.observeConnectivityStateChanges(),
                                Function3<Optional<ChatSummary>, List<UserSummary>, Boolean, CallFeature> { summary, users, isConnected ->
                                    CallFeatureCombiner.apply(summary, users, isConnected)
                                })
                                .distinctUntilChanged()
                                .map(CallFeatureStatusMapper),
                        Observable.combineLatest(participants, conversation, ChatInteractionStateCombiner)
                                .distinctUntilChanged()
                                .map<ChatResult> {
                                    // Because of distinctUntilChanged above, a result is emitted
                                    // only when the state flips, not on every conversation or
                                    // participant update.
                                    when (it) {
                                        ChatInteractionState.READ_ONLY -> ChatResult.ChatDisabled
                                        // With all four flags false, neither sending nor calling
                                        // is disabled, and neither extra is displayed.
                                        ChatInteractionState.CAN_INTERACT -> ChatResult.ControlsAvailability(
                                                disableSendMessage = false,
                                                disableCallButton = false,
                                                displayMusicPayment = false,
                                                displayTuneInfo = false)
                                    }
                                })))
                .subscribeOn(scheduler)
    }

    /** The draft, the number of unread messages and the sticker packs, once. */
    private fun initialData(): Observable<ChatResult> = Single.zip(
            messagesRepository.observeDraftMessageChanges(chatId).firstOrError().map { it.toNullable()?.text ?: "" },
            messagesRepository.getUnreadCounter(chatId),
            detectStickerPacksUseCase.execute(),
            Function3<String, Int, Set<com.solrevik.button.stories.conversation.widgets.StickersKeyboard.StickerType>, ChatResult> { draft, unread, stickerTypes ->
                ChatResult.InitialData(isEnableToCopyMessage = true, text = draft, marker = unread, stickerTypes = stickerTypes)
            })
            .toObservable()

    /** The first of the messages that were unread when the chat opened (the last [unread] of the list). */
    private fun unreadMessage(): Observable<ChatResult> = Single.zip(
            messagesRepository.getUnreadCounter(chatId),
            messagesRepository.observeMessages(chatId).firstOrError().map { ArrayList(it) },
            io.reactivex.functions.BiFunction<Int, List<MessageItem>, ChatResult> { unread, messages ->
                ChatResult.UnreadMessage(if (unread in 1..messages.size) messages[messages.size - unread] else null)
            })
            .toObservable()

    /**
     * A text longer than a message may be is not sent: it goes back to the text box cut to the
     * longest text that can be sent. A text that could not be sent goes back too.
     */
    private fun sendText(text: CharSequence): Observable<ChatResult> = isMessageTooLongUseCase.execute(text)
            .flatMapObservable { tooLong ->
                if (tooLong) {
                    // Nothing is sent here: the cut text comes back as SendingMessageError so it
                    // replaces the text box. The onErrorReturn below does not cover this branch,
                    // so a failing cut, like a failing length check, only reaches the handler
                    // above.
                    truncateMessageUseCase.execute(text)
                            .map<ChatResult> { ChatResult.SendingMessageError(it) }
                            .toObservable()
                } else {
                    // A send that completes gives ScrollDown, then CopyMessageEnabled. ScrollDown
                    // only follows completion, so on a failure neither is emitted and
                    // onErrorReturn gives the single error result instead.
                    sent(sendTextMessage(text))
                            .concatWith(Observable.just(ChatResult.CopyMessageEnabled))
                            .onErrorReturn { error ->
                                Logger.e(error, "Sending a text message to chat %s failed", chatId)
                                // The whole uncut text goes back; for example, a failed send of
                                // "hello" emits SendingMessageError("hello").
                                ChatResult.SendingMessageError(text)
                            }
                }
            }

    /**
     * The chat's draft (a new one if it has none) becomes the text message and is handed to
     * ResendMessagesUseCase, which sends a stored message: it dates it, stores it, sends it and
     * makes it the chat's last message.
     */
    private fun sendTextMessage(text: CharSequence): Completable =
            messagesRepository.observeDraftMessageChanges(chatId)
                    .firstOrError()
                    .flatMap { stored -> stored.toNullable()?.let { Single.just(it) } ?: messagesRepository.createDraftMessage(chatId).toSingle() }
                    .flatMap { draft ->
                        draft.text = text.toString()
                        // The draft object is changed in place before it is saved, so the stored
                        // message carries the new text and type.
                        draft.type = TYPE_TEXT
                        // Without this status the resend step below would not treat the draft as a
                        // message to send.
                        draft.status = STATUS_FAILED
                        // The message id from this Single is what the resend step receives, so the
                        // save finishes before the send starts.
                        messagesRepository.saveDraftMessage(draft, false)
                    }
                    .flatMapCompletable { messageId -> resendMessagesUseCase.execute(chatId, listOf(messageId)) }
                    .subscribeOn(scheduler)

    /** An image or video by its Uri (by its MIME type), a GIF, or a recorded voice message by its media content id. */
    private fun sendAttachment(attachment: Any, caption: String): Completable = when (attachment) {
        is Uri -> if (isVideo(attachment)) {
            // Only a Uri whose extension maps to a video/ MIME type is sent as a video.
            sendVideoMessageUseCase.execute(chatId, attachment, caption)
        } else {
            // Everything else is sent as an image, including a Uri whose extension is missing or
            // unknown to MimeTypeMap.
            sendImageMessageUseCase.execute(chatId, attachment, caption)
        }
        is GifData -> sendGifUseCase.execute(chatId, caption, attachment)
        is Long -> sendAudioMessageUseCase.execute(chatId, attachment)
        else -> Completable.error(IllegalArgumentException("Unsupported attachment $attachment"))
    }

    // Decides by the file extension in the Uri text only; the content itself is not consulted.
    private fun isVideo(uri: Uri): Boolean {
        // A null extension means the Uri is not treated as a video.
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString()) ?: return false
        // Lowercasing makes "clip.MP4" and "clip.mp4" resolve alike, to video/mp4.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase())
        // A null MIME type does not equal true, so an unknown extension counts as not video.
        return mimeType?.startsWith("video/") == true
    }

    /** Sends, then scrolls the list to the message sent. */
    private fun sent(sending: Completable): Observable<ChatResult> =
            sending.subscribeOn(scheduler).andThen(Observable.just<ChatResult>(ChatResult.ScrollDown))

    /** An offer message opens its offer; a media message its media content. */
    private fun openMedia(message: MessageItem): Observable<ChatResult> {
        // Copied to a local val so the null check below smart-casts it for the router call.
        val offerId = message.offerId
        // Only type 16 with an offer id opens an offer; a type 16 message without one falls
        // through to the media lookup.
        if (message.type == 16 && offerId != null) {
            return Observable.fromCallable<ChatResult> {
                chatRouter.openOffer(offerId)
                ChatResult.NoChanges
            }
        }
        // For every other message, the media content id is looked up and handed to the router.
        // Nothing is emitted, and a failed lookup opens nothing and is only logged above.
        return getMediaContentIdUseCase.execute(message.id)
                .subscribeOn(scheduler)
                .doOnSuccess { chatRouter.openMediaContent(it) }
                .ignoreElement()
                .toObservable()
    }
}
