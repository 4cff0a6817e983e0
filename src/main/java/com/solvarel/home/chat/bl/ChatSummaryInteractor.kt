/*
 * Supplies the RxJava functions, predicates and callables that turn chat-summary actions and data
 * streams into ChatSummaryResult values. Most are stateless singletons; a few classes capture an
 * action or a channel so that mute, unmute and channel flows can carry that chat id or channel
 * into their output. The inner mapper uses the interactor's ChatInfoProvider to resolve each
 * conversation's info, then its avatar and title. It merges all of them into one list that
 * re-emits whenever any conversation's avatar or title changes. Loading, user-state and data
 * results are built by combiners that take the latest values from several sources.
 */
package com.solvarel.home.chat.bl

import com.gojuno.koptional.Some
import com.solvarel.chat.chatinfo.ChatInfo
import com.solvarel.chat.details.support.mvi.ChatInfoProvider
import com.solvarel.common.text.toCastedList
import com.solvarel.content.model.business.legacy.ChannelSummary
import com.solvarel.content.model.business.legacy.OfferSummary
import com.solvarel.email.prompt.EmailVerificationState
import com.solvarel.repositories.entities.ConversationModel
import com.solvarel.repositories.entities.UserSummary
import com.solvarel.utils.avatars.AvatarParams
import java.util.concurrent.Callable

/**
 * Holds the ChatInfoProvider only for the inner mappers; the nested objects and classes need no
 * instance of it.
 */
internal class ChatSummaryInteractor(private val chatInfoResolver: ChatInfoProvider) {

    internal object GetLastStateMapper : io.reactivex.functions.Function<ChatSummaryAction.GetLastState, ChatSummaryResult.LastStateResult> {
        /**
         * Ignores the action's contents and always returns the single LastStateResult object.
         */
        override fun apply(it: ChatSummaryAction.GetLastState): ChatSummaryResult.LastStateResult = ChatSummaryResult.LastStateResult
    }

    object ChannelTypeFilter : io.reactivex.functions.Predicate<ChannelSummary> {
        /**
         * Keeps only channels whose type equals 8; every other channel is dropped.
         */
        override fun test(it: ChannelSummary): Boolean = it.type == 8
    }

    object ChannelSummaryListIdentity : io.reactivex.functions.Function<List<ChannelSummary>, List<ChannelSummary>> {
        override fun apply(it: List<ChannelSummary>): List<ChannelSummary> = it
    }

    /**
     * Pairs the captured channel with the offers unwrapped from Some, giving a one-element list
     * per channel.
     */
    class ChannelDataMapper(private val channel: ChannelSummary) : io.reactivex.functions.Function<Some<List<OfferSummary>>, List<ChannelData>> {
        override fun apply(daily: Some<List<OfferSummary>>): List<ChannelData> =
                listOf(ChannelData(channel, daily.value))
    }

    object SomeOptionalWrapper : io.reactivex.functions.Function<List<OfferSummary>, Some<List<OfferSummary>>> {
        /**
         * Wraps the offer list in Some so it fits ChannelDataMapper's input type.
         */
        override fun apply(it: List<OfferSummary>): Some<List<OfferSummary>> = Some(it)
    }

    class ChatMutedResultCallable(private val action: ChatSummaryAction.MuteChat) : Callable<ChatSummaryResult.ChatMutedResult> {
        /**
         * Builds the result from the captured action's chatId at call time, not from any value on
         * the stream.
         */
        override fun call(): ChatSummaryResult.ChatMutedResult = ChatSummaryResult.ChatMutedResult(action.chatId)
    }

    class ChatMuteFailedMapper(private val action: ChatSummaryAction.MuteChat) : io.reactivex.functions.Function<Throwable, ChatSummaryResult.ChatMuteChangeFailedResult> {
        /**
         * The throwable is discarded; only the chat id of the captured mute action is reported.
         */
        override fun apply(it: Throwable): ChatSummaryResult.ChatMuteChangeFailedResult = ChatSummaryResult.ChatMuteChangeFailedResult(action.chatId)
    }

    object DataResultCombiner : io.reactivex.functions.Function5<List<XmppChatData>, List<ChatData>, List<ChannelData>, UserSummary, EmailVerificationState, ChatSummaryResult.DataResult> {
        /**
         * Arguments pass in order, one to one, into DataResult.
         */
        override fun apply(conversations: List<XmppChatData>, chats: List<ChatData>, channels: List<ChannelData>, mainUser: UserSummary,emailVerificationState: EmailVerificationState): ChatSummaryResult.DataResult {
            return ChatSummaryResult.DataResult(conversations, chats, channels, mainUser, emailVerificationState)
        }
    }

    // Loaded only once loading has finished and the backend is ready
    object LoadingStateCombiner : io.reactivex.functions.BiFunction<Boolean, Boolean, ChatSummaryResult> {
        override fun apply(isLoading: Boolean, isBackendReady: Boolean): ChatSummaryResult {
            // For example, isLoading false with isBackendReady true gives LoadedResult, while
            // true/true or false/false both give LoadingStartedResult.
            return if (isLoading || !isBackendReady) {
                ChatSummaryResult.LoadingStartedResult
            } else {
                ChatSummaryResult.LoadedResult
            }
        }
    }

    object UserStateCombiner : io.reactivex.functions.Function3<Int, Int, Boolean, ChatSummaryResult.UserStateResult> {
        override fun apply(friendsCount: Int, chatsCount: Int, contactsSynced: Boolean): ChatSummaryResult.UserStateResult {
            // The second flag is inverted; for example, 0 friends, 3 chats and contactsSynced
            // false give (false, true, true).
            return ChatSummaryResult.UserStateResult(friendsCount > 0, !contactsSynced, chatsCount > 0)
        }
    }

    object SyncingFlagCombiner : io.reactivex.functions.BiFunction<Boolean, Boolean, Boolean> {
        override fun apply(contactsStartedSyncing: Boolean, contactsWasSynced: Boolean): Boolean {
            // False only when syncing neither started nor finished; either flag being true yields
            // true.
            return contactsStartedSyncing || contactsWasSynced
        }
    }

    object TrueBooleanFilter : io.reactivex.functions.Predicate<Boolean> {
        /**
         * Lets only true values through.
         */
        override fun test(it: Boolean): Boolean = it
    }

    object LoadingStartedCallable : Callable<ChatSummaryResult.LoadingStartedResult> {
        override fun call(): ChatSummaryResult.LoadingStartedResult {
            return ChatSummaryResult.LoadingStartedResult
        }
    }

    class ChatUnmutedResultCallable(private val action: ChatSummaryAction.UnmuteChat) : Callable<ChatSummaryResult.ChatUnmutedResult> {
        override fun call(): ChatSummaryResult.ChatUnmutedResult = ChatSummaryResult.ChatUnmutedResult(action.chatId)
    }

    class ChatUnmuteFailedMapper(private val action: ChatSummaryAction.UnmuteChat) : io.reactivex.functions.Function<Throwable, ChatSummaryResult.ChatMuteChangeFailedResult> {
        /**
         * Unmute failures reuse the same failure result type as mute failures, keyed by the unmute
         * action's chat id.
         */
        override fun apply(it: Throwable): ChatSummaryResult.ChatMuteChangeFailedResult = ChatSummaryResult.ChatMuteChangeFailedResult(action.chatId)
    }

    // Resolves every conversation to its chat data; emits an empty list when there are no conversations
    internal inner class ChatsObservableMapper : io.reactivex.functions.Function<List<ConversationModel>, io.reactivex.Observable<List<XmppChatData>>> {
        /**
         * combineLatest over an empty source list completes without emitting, so defaultIfEmpty is
         * what supplies the empty list. With conversations present, nothing is emitted until every
         * conversation has produced at least one item, and the list follows the input order.
         */
        override fun apply(chats: List<ConversationModel>): io.reactivex.Observable<List<XmppChatData>> =
                io.reactivex.Observable.combineLatest(chats.map { model ->
                    chatInfoResolver.getChatInfo(model.conversationId)
                            .flatMapObservable(ChatInfoToChatMapper(model))
                }, ChatListCombiner)
                        .defaultIfEmpty(emptyList())

        /**
         * Captures the conversation model so it is attached to every item built from its ChatInfo.
         */
        internal inner class ChatInfoToChatMapper(private val conversation: ConversationModel) : io.reactivex.functions.Function<ChatInfo, io.reactivex.Observable<XmppChatData>> {

            override fun apply(it: ChatInfo): io.reactivex.Observable<XmppChatData> {
                val avatarsObservable = chatInfoResolver.avatar(it)
                // startWith("") lets an item emit with an empty title before the real title
                // arrives. The avatar has no such default, so each item still waits for its first
                // avatar.
                val titlesObservable = chatInfoResolver.title(it).startWith("")
                return io.reactivex.Observable.combineLatest(
                        avatarsObservable,
                        titlesObservable,
                        object : io.reactivex.functions.BiFunction<AvatarParams, String, XmppChatData> {
                            override fun apply(avatar: AvatarParams, title: String): XmppChatData {
                                return XmppChatData(conversation, avatar, title)
                            }
                        }
                )
            }
        }
    }

    object ChatListCombiner : io.reactivex.functions.Function<Array<Any>, List<XmppChatData>> {
        @Suppress("UNCHECKED_CAST")
        override fun apply(list: Array<Any>): List<XmppChatData> {
            // combineLatest passes the latest value of each source as an untyped array in source
            // order, which toCastedList turns into the result list.
            return toCastedList(list)
        }
    }
}
