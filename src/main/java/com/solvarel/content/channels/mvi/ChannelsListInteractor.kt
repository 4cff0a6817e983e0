/*
 * Turns each channels list action into results over one shared action stream. Each action type
 * goes to its own processor, and their results are merged. Load merges the stored channels, read
 * again on every bus event, with a full fetch. Refresh runs a channels-only fetch. OpenChannel and
 * ToggleFavorite mainly cause side effects (analytics, navigation, use cases) and emit nothing or
 * a status. Read and fetch failures become Status(false, true), so the failure does not reach the
 * screen as an error.
 */
package com.solvarel.content.channels.mvi

import com.jaldatro.common.logging.Logger
import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.content.channels.ChannelsListAnalyticsHolder
import com.solvarel.content.channels.ChannelsListRouter
import com.solvarel.content.channels.repository.ChannelsListEventBusRepository
import com.solvarel.content.contentfull.FetchChannelsOnlyUseCase
import com.solvarel.content.contentfull.FetchChannelsUseCase
import com.solvarel.content.contentfull.ToggleSubscriptionUseCase
import com.solvarel.content.model.business.legacy.ChannelSummary
import com.solvarel.content.repositories.legacy.ChannelRepository
import com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCase
import com.solvarel.home.channel.ChannelItemViewModel
import com.solvarel.home.channel.State
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

/**
 * Turns the channels list's actions into results: the stored channels (read again whenever the
 * bus says offers or conversations changed), the fetch status, follow toggles and navigation.
 */
class ChannelsListInteractor(
    private val channelRepository: ChannelRepository,
    private val fetchChannelsUseCase: FetchChannelsUseCase,
    private val fetchChannelsOnlyUseCase: FetchChannelsOnlyUseCase,
    private val toggleSubscriptionUseCase: ToggleSubscriptionUseCase,
    private val toggleFollowOfficialAccountUseCase: ToggleFollowOfficialAccountUseCase,
    private val scheduler: Scheduler,
    private val router: ChannelsListRouter,
    private val eventBusRepository: ChannelsListEventBusRepository,
    private val analyticsHolder: ChannelsListAnalyticsHolder
) : MVIInteractor<ChannelsListAction, ChannelsListResult> {

    /**
     * A new Load drops the previous reads and fetch; the channels and offers are fetched again
     * while the stored channels are shown.
     */
    private val loadProcessor = ObservableTransformer<ChannelsListAction.Load, ChannelsListResult> { actions ->
        actions.switchMap {
            // Both streams interleave into the screen. The stored channels come first as Loaded,
            // and the fetch adds Status(true, false) and then its end status. A fetched channel
            // reaches the list only if the bus later reports a change.
            Observable.merge(storedChannels(), fetch(fetchChannelsUseCase.execute()))
        }
    }

    /**
     * Pull to refresh fetches the channels only.
     */
    private val refreshProcessor = ObservableTransformer<ChannelsListAction.Refresh, ChannelsListResult> { actions ->
        actions.switchMap { fetch(fetchChannelsOnlyUseCase.execute()) }
    }

    /**
     * Emits no results at all, because the Completable only runs side effects. It runs on the
     * scheduler thread the actions were moved to in actionProcessor.
     */
    private val openChannelProcessor = ObservableTransformer<ChannelsListAction.OpenChannel, ChannelsListResult> { actions ->
        actions.flatMapCompletable { action ->
            Completable.fromAction {
                // The open is logged before the router is asked to navigate.
                analyticsHolder.logOpenChannel(action.channel)
                router.openChannel(action.channel.id)
            }
        }.toObservable()
    }

    /**
     * Only subscribed and unsubscribed channels can be toggled; the daily channel and the ones
     * always subscribed stay as they are. The list shows the change once the stored channel is
     * written and the bus reports it.
     */
    private val toggleFavoriteProcessor = ObservableTransformer<ChannelsListAction.ToggleFavorite, ChannelsListResult> { actions ->
        actions.filter { it.channel.state == State.STATE_SUBSCRIBED || it.channel.state == State.STATE_UNSUBSCRIBED }
            .flatMap { action ->
                val isSubscribed = action.channel.state == State.STATE_SUBSCRIBED
                // isSubscribed is the state before the toggle. It is logged even if the toggle
                // then fails.
                analyticsHolder.logToggleChannelSubscription(action.channel, isSubscribed)
                // Both use cases get the new value. For example, a subscribed channel gives
                // isSubscribed true, so both are called with false. The subscription toggle starts
                // only after the official account toggle completes, and a failure in either one
                // skips the rest. flatMap lets toggles of different channels run at the same time.
                toggleFollowOfficialAccountUseCase.execute(action.channel.id, !isSubscribed)
                    .andThen(toggleSubscriptionUseCase.execute(action.channel.id, !isSubscribed))
                    .subscribeOn(scheduler)
                    .toSingleDefault<ChannelsListResult>(ChannelsListResult.Empty)
                    .onErrorReturn { error ->
                        Logger.error(error, "Failed to toggle subscription to ${action.channel.id}")
                        // Not loading, with an error, the same status a failed fetch gives.
                        ChannelsListResult.Status(false, true)
                    }
                    .toObservable()
            }
    }

    /**
     * publish lets the five branches share one upstream subscription, so each action reaches only
     * the branch of its type. Close produces only an Empty result and navigates nowhere here.
     */
    override fun actionProcessor(): ObservableTransformer<in ChannelsListAction, out ChannelsListResult> =
        ObservableTransformer<ChannelsListAction, ChannelsListResult> { actions ->
            actions.observeOn(scheduler)
                .publish { shared ->
                    Observable.merge(listOf(
                        shared.ofType(ChannelsListAction.Load::class.java).compose(loadProcessor),
                        shared.ofType(ChannelsListAction.Refresh::class.java).compose(refreshProcessor),
                        shared.ofType(ChannelsListAction.OpenChannel::class.java).compose(openChannelProcessor),
                        shared.ofType(ChannelsListAction.ToggleFavorite::class.java).compose(toggleFavoriteProcessor),
                        shared.ofType(ChannelsListAction.Close::class.java).map { ChannelsListResult.Empty }
                    ))
                }
        }

    /**
     * startWith triggers the first read, and each bus event triggers another. take(1) turns each
     * read into one snapshot. switchMap drops a read still pending when a newer event arrives.
     */
    private fun storedChannels(): Observable<ChannelsListResult> =
        eventBusRepository.observeEvents()
            .map { Unit }
            .startWith(Unit)
            .switchMap { channelRepository.observeSubscribedChannels().take(1) }
            .map<ChannelsListResult> { channels -> ChannelsListResult.Loaded(channels.mapNotNull { it.toChannelItemViewModel() }) }
            .onErrorReturn { error ->
                Logger.error(error, "Failed to read the channels")
                // onErrorReturn completes the stream after this status. Bus events are then no
                // longer followed until the next Load.
                ChannelsListResult.Status(false, true)
            }

    /**
     * Loading while the fetch runs; a failure is reported, not passed on.
     */
    private fun fetch(fetch: Completable): Observable<ChannelsListResult> =
        fetch.subscribeOn(scheduler)
            .toSingleDefault<ChannelsListResult>(ChannelsListResult.Status(false, false))
            .onErrorReturn { error ->
                Logger.error(error, "Failed to fetch the channels")
                // Replaces the Status(false, false) of a successful fetch. A success gives
                // Status(true, false) then Status(false, false). A failure gives Status(true,
                // false) then Status(false, true).
                ChannelsListResult.Status(false, true)
            }
            .toObservable()
            .startWith(ChannelsListResult.Status(true, false))

    /**
     * A channel with a state the list doesn't know is left out.
     */
    private fun ChannelSummary.toChannelItemViewModel(): ChannelItemViewModel? =
        try {
            // mapNotNull in storedChannels drops the null returned below, so one bad channel
            // leaves the rest of the read intact.
            ChannelItemViewModel(channelId, title, description, image, State.fromLegacyState(type))
        } catch (e: IllegalArgumentException) {
            Logger.error(e, "Skipped channel $channelId")
            null
        }
}
