/*
 * Turns user-profile screen actions into results for an MVI loop. actionProcessor is the entry
 * point: it moves incoming actions onto ioScheduler, shares them, splits them by action type into
 * one processor each, and merges what they emit. Initial loads the mute text and the user summary.
 * Navigation fires analytics and router calls and emits nothing. Options clicks resolve a menu
 * state from the conversation kind. Mute and unmute look up the conversation id, emit LastState,
 * then emit the outcome.
 */
package com.solvarel.userprofile.mvi

import com.gojuno.koptional.None
import com.gojuno.koptional.Some
import com.gojuno.koptional.toOptional
import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.home.chat.bl.usecases.MuteChatUseCase
import com.solvarel.home.chat.bl.usecases.UnmuteChatUseCase
import com.solvarel.repositories.UserRepository
import com.solvarel.repositories.entities.UserSummary
import com.solvarel.userprofile.UserProfileAnalyticsHolder
import com.solvarel.userprofile.usecase.FormatMuteDateUseCase
import com.solvarel.userprofile.usecase.GetMutableConversationsUseCase
import com.solvarel.userprofile.usecase.MutableConversation
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Holds no mutable state of its own. ioScheduler is the only scheduler used, both for observing
 * actions and for subscribing to the loading streams.
 */
class UserProfileInteractor @Inject constructor(
    private val router: UserProfileRouter,
    private val analyticsHolder: UserProfileAnalyticsHolder,
    private val userRepository: UserRepository,
    private val formatMuteDateUseCase: FormatMuteDateUseCase,
    private val getMutableConversationsUseCase: GetMutableConversationsUseCase,
    private val muteChatUseCase: MuteChatUseCase,
    private val unmuteChatUseCase: UnmuteChatUseCase,
    private val ioScheduler: Scheduler
) : MVIInteractor<UserProfileAction, UserProfileResult> {

    /**
     * flatMap gives each Initial action its own pair of streams, so an earlier action's streams
     * keep running when a new one arrives. concat subscribes to the user summary only after the
     * mute stream completes, so any mute result comes first, and an error there stops the summary
     * from loading.
     */
    private val initialActionProcessor =
        ObservableTransformer<UserProfileAction.Initial, UserProfileResult.Initial> { actionObservable ->
            actionObservable
                .flatMap {
                    Observable.concat(
                        getMutableConversationsUseCase.execute(it.userId).toObservable()
                            .filter { it is MutableConversation.MutedConversation }
                            .flatMap {
                                // The cast holds because the filter above only lets
                                // MutedConversation through; its mutedUntil is formatted against
                                // the current time.
                                val conversation = it as MutableConversation.MutedConversation
                                val muteEndDate = conversation.conversationItem.mutedUntil
                                formatMuteDateUseCase.execute(muteEndDate, Date()).toObservable()
                            }
                            .map {
                                // The formatted mute text is passed as the error field; a
                                // conversation that is not muted yields no result from this
                                // branch.
                                UserProfileResult.Initial(
                                    error = it.toOptional()
                                )
                            }
                            .subscribeOn(ioScheduler),

                        userRepository.observeUserSummary(it.userId)
                            .filter { it is Some<UserSummary> }
                            .map { it.toNullable() }
                            .map {
                                // Only Some summaries pass the filter, so toNullable cannot yield
                                // null here. A non-blank phone gets a plus prefix, so 4912345
                                // becomes +4912345, and a blank one becomes an empty string.
                                UserProfileResult.Initial(
                                    userName = it.name,
                                    userPhone = (if (it.phone.isBlank().not()) "+" + it.phone else ""),
                                    userId = it.id
                                )
                            }
                            .subscribeOn(ioScheduler)
                    )

                }
        }

    /**
     * Every branch makes its analytics call before its router call, inside a Completable that
     * emits nothing, so this processor only causes side effects. Because actionProcessor observes
     * on ioScheduler, these router calls run on that scheduler.
     */
    private val navigationProcessor =
        ObservableTransformer<UserProfileAction.Navigation, UserProfileResult> {
            it.flatMap { navigation ->
                when (navigation.navigationItem) {
                    UserProfileNavigationItem.CHAT -> Completable.fromAction {
                        analyticsHolder.trackChat()
                        router.openChat(navigation.userId)
                    }
                    UserProfileNavigationItem.CALL -> Completable.fromAction {
                        analyticsHolder.trackCall()
                        router.openCall(navigation.userId)
                    }
                    UserProfileNavigationItem.NEW_GROUP_CHAT -> Completable.fromAction {
                        analyticsHolder.trackNewGroupChat()
                        router.createGroupChat(navigation.userId)
                    }
                    UserProfileNavigationItem.EDIT_USER -> Completable.fromAction {
                        analyticsHolder.trackEditUser()
                        router.editProfile(navigation.userId)
                    }
                    UserProfileNavigationItem.CLEAR_CONVERSATION -> Completable.fromAction {
                        analyticsHolder.trackClearConversation()
                        router.openClearConversationScreen(navigation.userId)
                    }
                    UserProfileNavigationItem.SEARCH_CHAT -> Completable.fromAction {
                        analyticsHolder.trackSearchChat()
                        router.searchChat(navigation.userId)
                    }
                    UserProfileNavigationItem.SHARE_CONTACT -> Completable.fromAction {
                        analyticsHolder.trackShareContact()
                        router.shareContact(navigation.userId)
                    }
                }.toObservable<UserProfileResult>() // navigation emits no results
            }
        }

    /**
     * switchMap drops a pending lookup when a newer click arrives, so only the latest click
     * decides the menu state. The click is tracked whether the menu is being shown or hidden.
     */
    private val optionsClickProcessor =
        ObservableTransformer<UserProfileAction.OptionsClick, UserProfileResult.OptionsResult> {
            it.switchMap {
                analyticsHolder.trackOptionsClick()
                if (it.show) {
                    getMutableConversationsUseCase.execute(it.userId)
                        .map { conversation ->
                            when (conversation) {
                                is MutableConversation.UnmutedConversation -> {
                                    UserProfileResult.OptionsResult(OptionsMenuState.DISPLAYED_CHATS_UNMUTED)
                                }
                                is MutableConversation.MutedConversation -> {
                                    UserProfileResult.OptionsResult(OptionsMenuState.DISPLAYED_CHATS_MUTED)
                                }
                                is MutableConversation.EmptyConversation -> {
                                    UserProfileResult.OptionsResult(OptionsMenuState.DISPLAYED_NO_CHATS)
                                }
                            }
                        }
                        .toObservable()
                } else {
                    // Hiding needs no lookup and emits HIDDEN at once.
                    Observable.just(UserProfileResult.OptionsResult(OptionsMenuState.HIDDEN))
                }
            }
        }

    /**
     * The Int minutes is multiplied by a Long, so the product is a Long and cannot overflow Int.
     * For example, 90 minutes gives the current time plus 5,400,000 ms. A negative count gives a
     * past date.
     */
    private fun calculateNewMuteDate(minutes: Int): Date {
        return Date(System.currentTimeMillis() + minutes * TimeUnit.MINUTES.toMillis(1L))
    }

    /**
     * switchMap cancels an in-flight mute when a new mute action arrives. EmptyConversation is
     * filtered out, so a user with no chat gets no result at all.
     */
    private val muteConversationProcessor =
        ObservableTransformer<UserProfileAction.MuteConversation, UserProfileResult> {
            it.switchMap { muteChat ->
                getMutableConversationsUseCase.execute(muteChat.userId).toObservable()
                    .filter { it != MutableConversation.EmptyConversation }
                    .map {
                        when (it) {
                            is MutableConversation.MutedConversation -> {
                                // The new end date is now plus the requested minutes. It is
                                // formatted synchronously with blockingGet, which blocks the
                                // current thread until formatting finishes. The pair carries the
                                // chat id and the optional formatted text.
                                Pair(it.conversationItem.id, formatMuteDateUseCase.execute(calculateNewMuteDate(muteChat.muteDurationInMinutes), Date()).blockingGet().toOptional())
                            }
                            is MutableConversation.UnmutedConversation -> {
                                Pair(it.conversationItem.id, formatMuteDateUseCase.execute(calculateNewMuteDate(muteChat.muteDurationInMinutes), Date()).blockingGet().toOptional())
                            }
                            is MutableConversation.EmptyConversation -> {
                                Pair(-1L, None)
                            }
                        }
                    }
                    .flatMap {
                        val chatId = it.first
                        val muteValue = it.second
                        // LastState is emitted before the mute call starts, followed by exactly
                        // one outcome. That is MuteChangeSuccess with the formatted date when
                        // muteChatUseCase completes, or MuteChangeFailure when it errors, because
                        // onErrorReturn converts the error into a result.
                        Observable.concat(
                            Observable.just(UserProfileResult.LastState),
                            muteChatUseCase.execute(chatId, muteChat.muteDurationInMinutes)
                                .toSingle<UserProfileResult> { UserProfileResult.MuteChangeSuccess(MuteChangeType.MUTE, muteValue) }
                                .onErrorReturn { UserProfileResult.MuteChangeFailure(MuteChangeType.MUTE) }
                                .doOnSuccess { analyticsHolder.trackMute() }
                                .toObservable())
                    }
            }
        }

    /**
     * Follows the mute flow: switchMap keeps only the latest action, conversations with no chat
     * are dropped, and both muted and unmuted conversations resolve to their id.
     */
    private val unMuteConversationProcessor =
        ObservableTransformer<UserProfileAction.UnMuteConversation, UserProfileResult> {
            it.switchMap { unMuteChat ->
                getMutableConversationsUseCase.execute(unMuteChat.userId).toObservable()
                    .filter { it != MutableConversation.EmptyConversation }
                    .map {
                        when (it) {
                            is MutableConversation.MutedConversation -> {
                                it.conversationItem.id
                            }
                            is MutableConversation.UnmutedConversation -> {
                                it.conversationItem.id
                            }
                            is MutableConversation.EmptyConversation -> {
                                -1L
                            }
                        }
                    }
                    .flatMap {
                        // LastState comes first, then MuteChangeSuccess with no date on
                        // completion, or MuteChangeFailure when unmuteChatUseCase errors.
                        Observable.concat(
                            Observable.just(UserProfileResult.LastState),
                            unmuteChatUseCase.execute(it)
                                .toSingle<UserProfileResult> { UserProfileResult.MuteChangeSuccess(MuteChangeType.UNMUTE, None) }
                                .onErrorReturn { UserProfileResult.MuteChangeFailure(MuteChangeType.UNMUTE) }
                                .doOnSuccess { analyticsHolder.trackUnmute() }
                                .toObservable())
                    }
            }
        }

    /**
     * publish gives all six branches one shared subscription to the action stream, so each action
     * reaches only the branch whose ofType matches. merge then interleaves their results in
     * arrival order.
     */
    override fun actionProcessor() =
        ObservableTransformer<UserProfileAction, UserProfileResult> {
            // observeOn moves all processing onto ioScheduler before the split. GetLastState needs
            // no work and maps straight to LastState; the cast widens it to UserProfileResult for
            // the merged list.
            it
                .observeOn(ioScheduler)
                .publish { shared ->
                    Observable.merge(
                        listOf(
                            shared.ofType(UserProfileAction.Initial::class.java).compose(initialActionProcessor),
                            shared.ofType(UserProfileAction.Navigation::class.java).compose(navigationProcessor),
                            shared.ofType(UserProfileAction.OptionsClick::class.java).compose(optionsClickProcessor),
                            shared.ofType(UserProfileAction.MuteConversation::class.java).compose(muteConversationProcessor),
                            shared.ofType(UserProfileAction.UnMuteConversation::class.java).compose(unMuteConversationProcessor),
                            shared.ofType(UserProfileAction.GetLastState::class.java).map { UserProfileResult.LastState as UserProfileResult }
                        ))
                }
        }

}
