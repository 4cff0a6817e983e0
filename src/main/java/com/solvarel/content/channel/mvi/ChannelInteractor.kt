/*
 * Turns user actions for the channel screen, fixed by channelId, into screen results and side
 * effects. The action stream is split by action type and each part goes to its own transformer.
 * Only the initial load and the last-state request emit results. Opening content, toggling the
 * subscription and going back only call the router, the use cases and analytics, then complete
 * without emitting.
 */
package com.solvarel.content.channel.mvi

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.content.channel.ChannelAnalyticsHolder
import com.solvarel.content.channel.ChannelRouter
import com.solvarel.content.contentfull.FetchOffersForChannelUseCase
import com.solvarel.content.contentfull.MarkOffersForChannelReadUseCase
import com.solvarel.content.contentfull.ToggleSubscriptionToChannelUseCase
import com.solvarel.content.model.business.legacy.ChannelSummary
import com.solvarel.content.model.business.legacy.OfferSummary
import com.solvarel.content.repositories.legacy.ChannelRepository
import com.solvarel.content.repositories.legacy.OfferRepository
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

class ChannelInteractor(
        private val router: ChannelRouter,
        private val fetchOffersForChannelUseCase: FetchOffersForChannelUseCase,
        private val markOffersForChannelReadUseCase: MarkOffersForChannelReadUseCase,
        private val channelRepository: ChannelRepository,
        private val offerRepository: OfferRepository,
        private val toggleSubscriptionToChannelUseCase: ToggleSubscriptionToChannelUseCase,
        private val scheduler: Scheduler,
        private val channelId: String,
        private val analyticsHolder: ChannelAnalyticsHolder
) : MVIInteractor<ChannelAction, ChannelResult> {

    /**
     * Each Initial action restarts channel observation, because switchMap drops the previous one.
     * Empty repository values are filtered out before the !! unwrap, so it cannot throw. Each
     * changed channel first waits for the offers fetch to complete, then passes the channel on.
     * That channel is logged, marked read and mapped to its offer list.
     */
    private val initProcessor =
            ObservableTransformer<ChannelAction.Initial, ChannelResult.FetchedData> { observable ->
                observable.switchMap { _ ->

                    val channelObservable = channelRepository.observeChannelBy(channelId)
                            .distinctUntilChanged()
                            .filter { it.toNullable() != null }
                            .map { it.toNullable()!! }

                    channelObservable.flatMapSingle {
                        // toSingleDefault re-emits the channel only after the fetch completes, so
                        // offers are loaded before they are read below.
                        fetchOffersForChannelUseCase.execute(channelId).toSingleDefault(it)
                    }
                }.doOnNext { channel ->
                    // channel type 0 marks the daily channel
                    analyticsHolder.logShowScreen(channel.type == 0)
                }.switchMap { channel: ChannelSummary ->
                    markOffersForChannelReadUseCase.execute(channelId)
                            .subscribeOn(scheduler)
                            .toSingleDefault(channel.type == 0)
                            .flatMapObservable { isDaily ->
                                if (isDaily) offerRepository.getDailyOffers() else offerRepository.getChannelOffers(channel.id)
                            }
                            .map { channelItems: List<OfferSummary> ->
                                ChannelResult.FetchedData(channel, channelItems)
                            }
                }
            }

    /**
     * Nothing is emitted, so this branch adds no results to the merged stream.
     */
    private val openChannelContentProcessor =
            ObservableTransformer<ChannelAction.OpenChannelContent, ChannelResult> { observable ->
                observable.flatMapCompletable { action: ChannelAction.OpenChannelContent ->

                    analyticsHolder.logOpenChannelContent(action.content)

                    // The analytics call above runs as soon as the action arrives, while this
                    // router call waits for the Completable to be subscribed.
                    Completable.fromAction {
                        router.openChannelContent(action.content.id)
                    }
                }.toObservable()

            }

    private val toggleSubscriptionProcessor =
            ObservableTransformer<ChannelAction.ToggleSubscription, ChannelResult> { observable ->
                observable.flatMapCompletable {

                    // Takes only the first present channel value rather than observing updates. If
                    // the repository completes without one, the Maybe is empty and no toggle
                    // happens.
                    val channelObs = channelRepository.observeChannelBy(channelId)
                            .filter { it.toNullable() != null }
                            .firstElement()
                            .map { it.toNullable()!! }

                    channelObs.flatMapCompletable {
                        // The follow flag is true only when the channel type is exactly 20 and
                        // false for every other type.
                        val follow = it.type == 20

                        analyticsHolder.logToggleSubscription(follow)

                        // Errors are logged and then completed so the action stream stays alive.
                        // ignoreElement leaves only completion, so no result is emitted.
                        toggleSubscriptionToChannelUseCase
                                .execute(it.channelId, follow)
                                .doOnError { error -> Logger.error(error, "Failed to toggle subscription") }
                                .onErrorComplete()
                    }.subscribeOn(scheduler)
                }.toObservable()
            }

    /**
     * fromCallable calls router.goBack() on subscription, and the Completable ignores its return
     * value.
     */
    private val goBackProcessor: ObservableTransformer<in ChannelAction.GoBack, out ChannelResult> =
            ObservableTransformer { observable ->
                observable.flatMapCompletable {
                    Completable.fromCallable { router.goBack() }
                }.toObservable()
            }


    override fun actionProcessor(): ObservableTransformer<in ChannelAction, out ChannelResult> {
        // observeOn moves all processing onto the scheduler. publish shares one upstream
        // subscription among the five ofType branches, so each action reaches only the branch
        // matching its class, and actions of any other type are dropped. For example, GetLastState
        // maps straight to LastState with no repository call.
        return ObservableTransformer { observable ->
            observable.observeOn(scheduler)
                    .publish { shared ->
                        Observable.merge<ChannelResult>(listOf(
                                shared.ofType(ChannelAction.Initial::class.java).compose(initProcessor),
                                shared.ofType(ChannelAction.GetLastState::class.java).map { ChannelResult.LastState },
                                shared.ofType(ChannelAction.OpenChannelContent::class.java).compose(openChannelContentProcessor),
                                shared.ofType(ChannelAction.ToggleSubscription::class.java).compose(toggleSubscriptionProcessor),
                                shared.ofType(ChannelAction.GoBack::class.java).compose(goBackProcessor)
                        ))
                    }
        }
    }
}
