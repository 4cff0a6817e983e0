/*
 * Turns ChatSearchActions into ChatSearchResults for the in-chat search. Initial starts a load
 * that never ends and searches each new message list, while the other actions run one at a time
 * through process. The messages, the query and the selection are shared between that load and the
 * actions. For that reason messages and searchQuery are volatile, and the search data source and
 * the selection are locked. Save, copy and forward end by clearing the selection, while delete
 * clears it only on success.
 */
package com.solvarel.chat.details.search.mvi

import com.solrevik.button.db.model.MessageItem
import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.chat.details.chat.usecases.CalculatePossibleActionsWithMessagesUseCase
import com.solvarel.chat.details.chat.usecases.ChatMessageUseCase
import com.solvarel.chat.details.chat.usecases.GetMediaContentIdUseCase
import com.solvarel.chat.details.chat.usecases.GetSeqForCallUseCase
import com.solvarel.chat.details.chat.usecases.PreparationUseCase
import com.solvarel.chat.details.chat.usecases.ResendMessagesUseCase
import com.solvarel.chat.details.chat.usecases.SaveMediaUseCase
import com.solvarel.chat.details.chat.usecases.ShutDownUseCase
import com.solvarel.chat.details.search.ChatSearchRouter
import com.solvarel.chat.details.search.mvi.ChatSearchResults.*
import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.content.repositories.cache.ContentCache
import com.solvarel.repositories.ConversationRepository
import com.solvarel.repositories.MessagesRepository
import com.jaldatro.common.logging.Logger
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

/**
 * The business side of the in-chat search: it watches the messages of chat [chatId], searches them
 * for the typed query through [searchDataSource] (starting with [query]), moves the highlight
 * between matches and runs the actions on the selected messages.
 */
class ChatSearchInteractor(
        private val chatId: Long,
        private val query: String?,
        private val router: ChatSearchRouter,
        private val analyticsService: AnalyticsService,
        private val searchDataSource: SearchDataSource,
        private val scheduler: Scheduler,
        private val messagesRepository: MessagesRepository,
        private val conversationRepository: ConversationRepository,
        private val contentCache: ContentCache,
        private val preparationUseCase: PreparationUseCase,
        private val calculatePossibleActionsUseCase: CalculatePossibleActionsWithMessagesUseCase,
        private val resendMessagesUseCase: ResendMessagesUseCase,
        private val chatMessageUseCase: ChatMessageUseCase,
        private val saveMediaUseCase: SaveMediaUseCase,
        private val shutDownUseCase: ShutDownUseCase,
        private val getMediaContentIdUseCase: GetMediaContentIdUseCase,
        private val getSeqForCallUseCase: GetSeqForCallUseCase)
    : MVIInteractor<ChatSearchActions, ChatSearchResults> {

    /**
     * Written only by the load, which stores a new copy of each list, and read on other threads by
     * search, copy and selection. It is therefore replaced whole and never changed in place.
     */
    @Volatile
    private var messages: List<MessageItem> = emptyList()

    /**
     * Set by SearchTextChanged and read by every search, so a new message list from the load is
     * searched with the latest text.
     */
    @Volatile
    private var searchQuery: CharSequence = query ?: ""

    /** Ids of the selected messages, in the order they were selected. */
    private val selected = LinkedHashSet<Long>()

    /** Loading never ends (it follows the chat's messages), so it runs beside the other actions. */
    override fun actionProcessor() = ObservableTransformer<ChatSearchActions, ChatSearchResults> { actions ->
        actions.publish { shared ->
            Observable.merge(
                    shared.filter { it == ChatSearchActions.Initial }.switchMap { loadMessages() },
                    shared.filter { it != ChatSearchActions.Initial }.concatMap { action -> process(action) })
        }
    }

    private fun process(action: ChatSearchActions): Observable<ChatSearchResults> = when (action) {
        ChatSearchActions.Initial -> loadMessages()
        // A shutdown error is dropped, so the stream still gets Reset and later actions still run.
        ChatSearchActions.ViewDetached -> shutDownUseCase.execute()
                .onErrorComplete()
                .andThen(Observable.just<ChatSearchResults>(Reset))
        ChatSearchActions.BackPressed -> Observable.fromCallable<ChatSearchResults> {
            router.openChat(chatId)
            Reset
        }
        is ChatSearchActions.SearchTextChanged -> Observable.fromCallable<ChatSearchResults> {
            // false because only the query changed; the message list is the same one.
            searchQuery = action.text
            search(false)
        }.subscribeOn(scheduler)
        ChatSearchActions.NavigateForward -> Observable.fromCallable<ChatSearchResults> {
            // The lock keeps a concurrent search from the load from updating the data source
            // between the move and the reads in pageLoaded.
            synchronized(searchDataSource) {
                searchDataSource.moveForward()
                pageLoaded()
            }
        }
        ChatSearchActions.NavigateBackward -> Observable.fromCallable<ChatSearchResults> {
            synchronized(searchDataSource) {
                searchDataSource.moveBackward()
                pageLoaded()
            }
        }
        is ChatSearchActions.OpenFile -> openMedia(action.messageId)
        is ChatSearchActions.OpenMedia -> openMedia(action.messageId)
        is ChatSearchActions.OpenAttachment -> openMedia(action.messageId)
        is ChatSearchActions.OpenOffer -> Observable.fromCallable<ChatSearchResults> {
            router.openOffer(action.offerId)
            Reset
        }
        ChatSearchActions.OpenContent -> Observable.just<ChatSearchResults>(Reset)
        is ChatSearchActions.ToggleMessageSelection -> {
            synchronized(selected) {
                // remove returns false when the id was absent, and then the id is added. For
                // example, selecting 5, then 7, then 5 leaves [7].
                if (!selected.remove(action.messageId)) selected.add(action.messageId)
            }
            selectionUpdated()
        }
        ChatSearchActions.ActionModeFinished -> clearSelection()
        // Emits InProgress, then Success when the save completes or Failed if it errors. It then
        // clears the selection in both cases, because onErrorReturn comes before the last
        // concatWith. defer reads the selection only when subscribed.
        ChatSearchActions.SaveSelected -> Observable.defer { saveMediaUseCase.execute(selectedIds()).toObservable<ChatSearchResults>() }
                .subscribeOn(scheduler)
                .concatWith(Observable.just<ChatSearchResults>(Success))
                .onErrorReturn { error ->
                    Logger.e(error, "Saving the selected media failed")
                    Failed
                }
                .startWith(InProgress)
                .concatWith(clearSelection())
        ChatSearchActions.CopySelected -> Observable.fromCallable<ChatSearchResults> {
            // The text is built from the current message list and the ids in selection order.
            router.copyToClipboard(chatMessageUseCase.textOf(messages, selectedIds()))
            Reset
        }.concatWith(clearSelection())
        // onErrorResumeNext comes after clearSelection, so a failed delete emits only Dialog and
        // keeps the selection, while a successful one clears it.
        ChatSearchActions.DeleteSelected -> Observable.defer { chatMessageUseCase.deleteMessages(selectedIds()).toObservable<ChatSearchResults>() }
                .subscribeOn(scheduler)
                .concatWith(clearSelection())
                .onErrorResumeNext { error: Throwable ->
                    Logger.e(error, "Deleting the selected messages failed")
                    Observable.just<ChatSearchResults>(Dialog)
                }
        is ChatSearchActions.ForwardSelected -> Observable.fromCallable<ChatSearchResults> {
            // The router gets the selection before it is cleared, then Toast is emitted.
            router.openShareMessagesScreen(selectedIds(), action.viewId)
            Toast
        }.concatWith(clearSelection())
    }

    /** Prepares the chat, then searches every new list of its messages for the current query. */
    private fun loadMessages(): Observable<ChatSearchResults> =
            preparationUseCase.execute(chatId)
                    .onErrorComplete()
                    .andThen(messagesRepository.observeMessages(chatId))
                    .subscribeOn(scheduler)
                    .map<ChatSearchResults> { list ->
                        messages = ArrayList(list)
                        // true marks a new list. A failed preparation is ignored, so messages are
                        // observed anyway, and Loading carries the query as it was when the load
                        // was built.
                        search(true)
                    }
                    .startWith(Loading(searchQuery))

    /**
     * The locals fix one query and one list, so update and the Search result agree even if a field
     * changes meanwhile. count is the highlighted message's position in the list, and total is the
     * number of matches.
     */
    private fun search(isNewList: Boolean): ChatSearchResults = synchronized(searchDataSource) {
        val currentQuery = searchQuery
        val currentMessages = messages
        searchDataSource.update(currentQuery, currentMessages)
        Search(dates = currentMessages,
                query = currentQuery,
                ids = searchDataSource.listOfPositions,
                count = searchDataSource.positionInMessagesList,
                total = searchDataSource.listOfPositions.size,
                hasNext = searchDataSource.ableToMoveForward(),
                hasPrev = searchDataSource.ableToMoveBackward(),
                isNewList = isNewList)
    }

    /**
     * Reads the data source without taking its lock; both callers already hold it.
     */
    private fun pageLoaded(): ChatSearchResults = PageLoaded(
            currentPage = searchDataSource.positionInMessagesList,
            index = searchDataSource.positionInListOfPositions,
            total = searchDataSource.listOfPositions.size,
            hasNext = searchDataSource.ableToMoveForward(),
            hasPrev = searchDataSource.ableToMoveBackward())

    /**
     * If the id lookup fails, nothing is opened, but Reset is still emitted so the action
     * completes.
     */
    private fun openMedia(messageId: Long): Observable<ChatSearchResults> =
            getMediaContentIdUseCase.execute(messageId)
                    .subscribeOn(scheduler)
                    .doOnSuccess { router.openMediaContent(it) }
                    .ignoreElement()
                    .onErrorComplete()
                    .andThen(Observable.just<ChatSearchResults>(Reset))

    /**
     * Returns a copy taken under the lock, so callers can use it without holding the lock.
     */
    private fun selectedIds(): List<Long> = synchronized(selected) { selected.toList() }

    /** Works out what can be done with the selected messages; media among them can be saved. */
    private fun selectionUpdated(): Observable<ChatSearchResults> {
        val ids = selectedIds()
        // With no selection, every action is off and the use case is not called.
        if (ids.isEmpty()) return Observable.just(Updated(ids, false, false, false, false))
        // Save needs at least one selected message with media in the current list. For example,
        // ids [5, 7] where message 7 has a media content id gives true.
        val hasMedia = messages.any { it.id in ids && it.mediaContentId != null }
        return calculatePossibleActionsUseCase.execute(ids)
                .subscribeOn(scheduler)
                .map<ChatSearchResults> {
                    Updated(ids, it.isCopyAble, it.isForwardingAble, it.isDeleteAble, hasMedia)
                }
                .onErrorReturn { error ->
                    Logger.e(error, "Calculating the possible actions failed")
                    // When the calculation fails, every action is off, save included.
                    Updated(ids, false, false, false, false)
                }
                .toObservable()
    }

    /**
     * fromCallable clears when subscribed, that is, after the steps concatenated before it have
     * finished.
     */
    private fun clearSelection(): Observable<ChatSearchResults> = Observable.fromCallable<ChatSearchResults> {
        synchronized(selected) { selected.clear() }
        Updated(emptyList(), false, false, false, false)
    }
}
