/*
 * Turns the chats tab's actions into results for the presenter. Initialize, RetryClicked and
 * ContactsPermissionGranted start loadData, which merges three result streams (loading, the list's
 * data, and what the empty state depends on), each built with combineLatest over repository
 * observables. Mute and unmute end in a success or failure result. Opening, deleting, marking
 * read, syncing contacts, offers and the email banner's buttons only call the router, a use case
 * or the email prompt controller and emit nothing. Errors of those calls are dropped by noResult.
 */
package com.solvarel.home.chat.bl

import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.chat.details.support.mvi.ChatInfoProvider
import com.solvarel.common.data.ChatsObservableContainer
import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.content.model.business.legacy.ChannelSummary
import com.solvarel.content.repositories.cache.ContentCache
import com.solvarel.content.repositories.legacy.ChannelRepository
import com.solvarel.email.prompt.EmailPromptController
import com.solvarel.email.prompt.EmailVerificationState
import com.solvarel.home.chat.bl.usecases.DeleteChatUseCase
import com.solvarel.home.chat.bl.usecases.MarkChatReadUseCase
import com.solvarel.home.chat.bl.usecases.MuteChatUseCase
import com.solvarel.home.chat.bl.usecases.RemoveRewardUseCase
import com.solvarel.home.chat.bl.usecases.SyncContactsUseCase
import com.solvarel.home.chat.bl.usecases.UnmuteChatUseCase
import com.solvarel.home.chat.layout.RequestEmailVerificationLayout
import com.solvarel.repositories.ChatRepository
import com.solvarel.repositories.ContactRepository
import com.solvarel.repositories.CwsConversationRepository
import com.solvarel.repositories.MainUserRepository
import com.solvarel.repositories.UserRepository
import com.solvarel.repositories.entities.ChatIndexSummary
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction

/**
 * The business side of the chats tab: loads the XMPP conversations, the legacy chats and the daily
 * stories channel with the main user and the email banner state, reports loading and what the
 * empty state depends on, and carries out what the user does on the list (open, delete, mute,
 * unmute, open an offer, the email banner's buttons, start a chat, invite friends).
 */
class ChatUseCases(
        private val conversationRepository: CwsConversationRepository,
        private val chatRepository: ChatRepository,
        private val userRepository: UserRepository,
        private val channelRepository: ChannelRepository,
        private val contentCache: ContentCache,
        private val contactRepository: ContactRepository,
        private val mainUserRepository: MainUserRepository,
        private val deleteChatUseCase: DeleteChatUseCase,
        private val markChatReadUseCase: MarkChatReadUseCase,
        private val syncContactsUseCase: SyncContactsUseCase,
        private val muteChatUseCase: MuteChatUseCase,
        private val unmuteChatUseCase: UnmuteChatUseCase,
        private val removeRewardUseCase: RemoveRewardUseCase,
        private val backendReadyProvider: BackendReadyProvider,
        private val router: ChatSummaryRouter,
        private val chatsObservableContainer: ChatsObservableContainer,
        private val chatInfoProvider: ChatInfoProvider,
        private val analytics: AnalyticsService,
        private val emailPromptController: EmailPromptController,
        private val scheduler: Scheduler
) : MVIInteractor<ChatSummaryAction, ChatSummaryResult> {

    /**
     * Needed for its inner ChatsObservableMapper, which loadData creates anew for each load. The
     * other helpers are used through the ChatSummaryInteractor class itself.
     */
    private val interactor = ChatSummaryInteractor(chatInfoProvider)

    /**
     * publish gives every ofType branch one shared subscription to the actions. The loads use
     * switchMap, so a second Initialize or Retry drops the running load's streams before the new
     * one starts. The other branches use flatMap, so two mutes in a row both run.
     * ContactsPermissionGranted feeds two branches: one reloads, the other syncs contacts. Router
     * calls run inside the flatMap lambdas, that is, as soon as the action arrives and before any
     * returned Completable is subscribed.
     */
    override fun actionProcessor(): ObservableTransformer<in ChatSummaryAction, out ChatSummaryResult> =
            ObservableTransformer { actions ->
                actions.publish { shared ->
                    Observable.mergeArray(
                            // Starting, retrying and a granted contacts permission (re)load the list.
                            Observable.merge(
                                    shared.ofType(ChatSummaryAction.Initialize::class.java),
                                    shared.ofType(ChatSummaryAction.RetryClicked::class.java),
                                    shared.ofType(ChatSummaryAction.ContactsPermissionGranted::class.java))
                                    .switchMap { loadData() },
                            shared.ofType(ChatSummaryAction.ContactsPermissionGranted::class.java)
                                    .flatMap { noResult(syncContactsUseCase.execute()) },
                            shared.ofType(ChatSummaryAction.GetLastState::class.java)
                                    .map(ChatSummaryInteractor.GetLastStateMapper),
                            shared.ofType(ChatSummaryAction.MuteChat::class.java)
                                    .flatMap { action ->
                                        muteChatUseCase.execute(action.chatId, action.muteTime)
                                                .toSingle<ChatSummaryResult>(ChatSummaryInteractor.ChatMutedResultCallable(action))
                                                .onErrorReturn(ChatSummaryInteractor.ChatMuteFailedMapper(action))
                                                .toObservable()
                                    },
                            shared.ofType(ChatSummaryAction.UnmuteChat::class.java)
                                    .flatMap { action ->
                                        unmuteChatUseCase.execute(action.chatId)
                                                .toSingle<ChatSummaryResult>(ChatSummaryInteractor.ChatUnmutedResultCallable(action))
                                                .onErrorReturn(ChatSummaryInteractor.ChatUnmuteFailedMapper(action))
                                                .toObservable()
                                    },
                            shared.ofType(ChatSummaryAction.ChatClicked::class.java)
                                    .flatMap { action ->
                                        router.openLegacyChat(action.conversationId)
                                        // The chat is opened first. The mark-read Completable is
                                        // subscribed afterwards by flatMap, and if it fails the
                                        // failure is swallowed and no result is emitted.
                                        noResult(markChatReadUseCase.execute(action.conversationId))
                                    },
                            shared.ofType(ChatSummaryAction.XmppChatClicked::class.java)
                                    .flatMap { action ->
                                        noResult(chatInfoProvider.getChatInfo(action.chatId)
                                                .doOnSuccess { router.openXmppChat(it) }.toCompletable())
                                    },
                            shared.ofType(ChatSummaryAction.DeleteConversation::class.java)
                                    .flatMap { action ->
                                        chatsObservableContainer.release(action.conversationId)
                                        // The chat's entry in chatsObservableContainer is released
                                        // before the delete Completable is subscribed. A failed
                                        // delete changes nothing in the state.
                                        noResult(deleteChatUseCase.execute(action.conversationId))
                                    },
                            shared.ofType(ChatSummaryAction.StartChatClicked::class.java)
                                    .flatMap {
                                        // Pure navigation: the empty Observable keeps this action
                                        // out of the results, so the state is not re-rendered.
                                        router.openNewChat()
                                        Observable.empty<ChatSummaryResult>()
                                    },
                            shared.ofType(ChatSummaryAction.InviteFriendsClicked::class.java)
                                    .flatMap {
                                        router.openShowChooseFriends()
                                        Observable.empty<ChatSummaryResult>()
                                    },
                            shared.ofType(ChatSummaryAction.OfferSelected::class.java)
                                    .flatMap { action ->
                                        router.openOffer(action.offer.offerUrl ?: action.offer.id.toString())
                                        // The offer was opened by offerUrl, or by the id as text
                                        // when offerUrl is null, and no result follows.
                                        Observable.empty<ChatSummaryResult>()
                                    },
                            shared.ofType(ChatSummaryAction.ItemAction::class.java)
                                    .flatMap { action ->
                                        if (action.action == RequestEmailVerificationLayout.ACTION_DISMISS) {
                                            // Only ACTION_DISMISS hides the banner, by dismissing
                                            // the SHOW_EMAIL_VERIFICATION state in the controller.
                                            emailPromptController.dismiss(EmailVerificationState.SHOW_EMAIL_VERIFICATION)
                                        } else {
                                            // Every other action, ACTION_VERIFY among them, opens
                                            // the verification screen.
                                            router.openEmailVerification()
                                        }
                                        // The banner's change reaches the state through
                                        // observeEmailVerificationState in loadData, not through a
                                        // result here.
                                        Observable.empty<ChatSummaryResult>()
                                    }
                    )
                }
            }

    /**
     * onErrorComplete turns a failure into completion, and a Completable emits no items. The
     * returned Observable therefore only completes, and the branch adds nothing to the results.
     */
    private fun noResult(completable: Completable): Observable<ChatSummaryResult> =
            completable.onErrorComplete().toObservable<ChatSummaryResult>()

    /**
     * The returned stream emits LoadingStartedResult first and then whatever the three
     * combinations below emit, interleaved as their sources change.
     */
    private fun loadData(): Observable<ChatSummaryResult> {
        // Kept in one value because both the loading flag and the synced flag are combined with
        // it.
        val contactsRefreshing = contactRepository.observeContactsRefreshing()
        // combineLatest emits only after the refresh flag and the backend-ready flag have each
        // emitted once. After that, every change of either one produces a new loading result
        // through LoadingStateCombiner.
        val loading: Observable<ChatSummaryResult> = Observable.combineLatest(
                contactsRefreshing,
                backendReadyProvider.observeBackendReady(),
                ChatSummaryInteractor.LoadingStateCombiner)
        // No DataResult appears until all five sources have emitted at least once, so each source
        // must emit even when it has nothing; observeChats and observeChannels emit an empty list
        // for that. Each new conversation list is switchMapped through ChatsObservableMapper,
        // which replaces the mapping of the previous list.
        val data: Observable<ChatSummaryResult> = Observable.combineLatest(
                conversationRepository.observeConversations().switchMap(interactor.ChatsObservableMapper()),
                observeChats(),
                observeChannels(),
                mainUserRepository.observeMainUserData(),
                emailPromptController.observeEmailVerificationState(),
                ChatSummaryInteractor.DataResultCombiner)
        // Counts both kinds of chats for the empty state. For example, 3 XMPP conversations and 2
        // legacy chats give 5. It uses the same legacy chat search as observeChats.
        val chatsCount: Observable<Int> = Observable.combineLatest(
                conversationRepository.observeConversations(),
                chatRepository.searchChats(""),
                BiFunction { conversations, chats -> conversations.size + chats.size })
        // loadContactsSynced is a Single, so it supplies one value. Later changes of the refresh
        // flag are combined with that same value by SyncingFlagCombiner.
        val contactsSynced: Observable<Boolean> = Observable.combineLatest(
                contactsRefreshing,
                contactRepository.loadContactsSynced().toObservable(),
                ChatSummaryInteractor.SyncingFlagCombiner)
        // A UserStateResult follows whenever the friends count, the chats count or the synced flag
        // changes, once each of them has emitted.
        val userState: Observable<ChatSummaryResult> = Observable.combineLatest(
                userRepository.observeFriendsCount(),
                chatsCount,
                contactsSynced,
                ChatSummaryInteractor.UserStateCombiner)
        // startWith puts LoadingStartedResult ahead of every source, so the spinner shows as soon
        // as the load is subscribed. subscribeOn moves the subscription to the sources onto the
        // injected scheduler.
        return Observable.merge(loading, data, userState)
                .startWith(ChatSummaryInteractor.LoadingStartedCallable.call())
                .subscribeOn(scheduler)
    }

    /** The legacy chats, newest first, each with its members. */
    private fun observeChats(): Observable<List<ChatData>> =
            chatRepository.searchChats("").switchMap { summaries: List<ChatIndexSummary> ->
                if (summaries.isEmpty()) {
                    // combineLatest over an empty list of sources completes without emitting.
                    // Without this branch, no chats would mean no list at all, and the data
                    // combination would never produce a DataResult.
                    Observable.just(emptyList<ChatData>())
                } else {
                    // One members stream is created per chat. The combiner receives the latest
                    // values as an untyped array in the order of the summaries, so the casts keep
                    // the search order. Any chat's members changing rebuilds the whole list, and a
                    // new search result switches to a new combination.
                    Observable.combineLatest(summaries.map { summary ->
                        chatsObservableContainer.observeUsersForChat(summary.id).map { users -> Chat(summary, users) }
                    }) { chats -> chats.map { it as Chat } }
                }
            }

    /** The daily stories channel (type 8) with its daily offers; empty while there is none. */
    private fun observeChannels(): Observable<List<ChannelData>> =
            channelRepository.observeChannels()
                    .map(ChatSummaryInteractor.ChannelSummaryListIdentity)
                    .switchMap { channels: List<ChannelSummary> ->
                        val daily = channels.firstOrNull { ChatSummaryInteractor.ChannelTypeFilter.test(it) }
                        // With no matching channel the list is empty but still emitted, so the
                        // data combination is not held back.
                        if (daily == null) {
                            Observable.just(emptyList<ChannelData>())
                        } else {
                            // The daily offers are wrapped and paired with the found channel. A
                            // new channel list cancels this offers stream through switchMap.
                            contentCache.getDailyOffers()
                                    .map(ChatSummaryInteractor.SomeOptionalWrapper)
                                    .map(ChatSummaryInteractor.ChannelDataMapper(daily))
                        }
                    }
}
