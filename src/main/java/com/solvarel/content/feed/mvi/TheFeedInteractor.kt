/*
 * Turns the feed screen's actions into results for the MVI layer. actionProcessor shares one
 * subscription to the action stream and sends each action type to its own transformer, merging
 * what they emit. Init both watches the stored feed and starts a refresh fetch, FetchPage loads
 * more pages, navigation actions call the router, and follow toggles call two use cases in series.
 * Loading and toggle failures come out as result values, not errors.
 */
package com.solvarel.content.feed.mvi

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.content.contentfull.ToggleSubscriptionToChannelUseCase
import com.solvarel.content.feed.TheFeedRouter
import com.solvarel.content.repositories.TheFeedRepository
import com.solvarel.content.usecases.feeds.FeedPageSuccessStatus
import com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCase
import com.solvarel.content.usecases.thefeed.FetchTheFeedUseCase
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import java.io.IOException

class TheFeedInteractor(
    private val router: TheFeedRouter,
    private val ioScheduler: Scheduler,
    private val theFeedRepository: TheFeedRepository,
    private val fetchTheFeedUseCase: FetchTheFeedUseCase,
    private val toggleFollowOfficialAccountUseCase: ToggleFollowOfficialAccountUseCase,
    private val toggleSubscriptionToChannelUseCase: ToggleSubscriptionToChannelUseCase
) : MVIInteractor<TheFeedAction, TheFeedResult> {

    /**
     * The first switchMap drops the previous repository subscription when a new Init arrives. Each
     * list the repository emits becomes a Loaded result on ioScheduler, and the second switchMap
     * drops a pending mapping once a newer list arrives. Errors become a result through
     * InitErrorMapper.
     */
    private val initProcessor: ObservableTransformer<in TheFeedAction.Init, out TheFeedResult> =
        ObservableTransformer<TheFeedAction.Init, TheFeedResult> {
            it.switchMap {
                theFeedRepository.observeTheFeed()
                    .observeOn(ioScheduler)
            }
                .switchMap { list -> Observable.fromCallable(ItemsStateCallable(list)) }
                .onErrorReturn(InitErrorMapper)
        }

    private val fetchDataProcessor =
        ObservableTransformer<TheFeedAction, TheFeedResult> {
            // Within each composed stream, a newer action cancels the fetch still in flight. Init
            // and FetchPage are composed separately, so they don't cancel each other.
            it.switchMap {
                // A refresh is any Init, or a FetchPage whose isLoadMore is false. For example,
                // FetchPage with isLoadMore true gives isRefresh false, so its results describe a
                // next-page load.
                val isRefresh = it == TheFeedAction.Init ||
                    it is TheFeedAction.FetchPage && !it.isLoadMore
                // Emits Loading first, then PageLoaded. Its second flag is true only when the use
                // case reports LAST_PAGE.
                return@switchMap fetchTheFeedUseCase.execute(isRefresh)
                    .toObservable()
                    .switchMap { status ->
                        return@switchMap Observable.fromCallable<TheFeedResult> { TheFeedResult.PageLoaded(isRefresh, status == FeedPageSuccessStatus.LAST_PAGE) }
                    }
                    .startWith(TheFeedResult.Loading(isRefresh))
                    .onErrorReturn {
                        // IOException failures are not logged. Either way the error becomes
                        // LoadFailed inside the inner stream, so later actions are still handled.
                        if (it !is IOException) {
                            Logger.error(it)
                        }
                        TheFeedResult.LoadFailed(isRefresh)
                    }
            }
        }

    private val goBackProcessor: ObservableTransformer<in TheFeedAction.GoBack, out TheFeedResult> =
        ObservableTransformer<TheFeedAction.GoBack, TheFeedResult> {
            // Navigation processors only run the router call. flatMapCompletable emits no items,
            // so these branches add no results to the merged stream.
            it.flatMapCompletable {
                Completable.fromCallable {
                    router.goBack()
                }
            }.toObservable()
        }

    private val openContentProcessor =
        ObservableTransformer<TheFeedAction.OpenContent, TheFeedResult> {
            it.flatMapCompletable {
                Completable.fromAction {
                    router.openContent(it.id)
                }
            }
                .toObservable()
        }

    private val openChannelsProcessor =
        ObservableTransformer<TheFeedAction.OpenChannels, TheFeedResult> {
            it.flatMapCompletable {
                Completable.fromAction {
                    router.openChannels()
                }
            }.toObservable()
        }

    private val openOfficialAccountProcessor =
        ObservableTransformer<TheFeedAction.OpenOfficialAccount, TheFeedResult> {
            it.flatMapCompletable {
                Completable.fromAction {
                    router.openOfficialAccount(it.id)
                }
            }.toObservable()
        }

    // При клике на значок подписки на абстрактный канал отправляем запрос и
    // подписываемся на клликнутый канал только в случае положительного ответа от сервера
    private val toggleFollowProcessor: ObservableTransformer<in TheFeedAction.ToggleOAFollowState, out TheFeedResult> =
        ObservableTransformer<TheFeedAction.ToggleOAFollowState, TheFeedResult> {
            // The channel subscription is toggled only after the official-account request
            // completes. Toggles run one after another in the order they arrive.
            it.concatMap {
                // andThen starts the channel toggle only if the official-account call completes. A
                // failure in either becomes a result through ToggleErrorMapper inside concatMap,
                // so the next queued toggle still runs.
                toggleFollowOfficialAccountUseCase.execute(it.id, it.follow).andThen(
                    toggleSubscriptionToChannelUseCase.execute(it.id, it.follow)
                )
                    .toObservable<TheFeedResult>()
                    .onErrorReturn(ToggleErrorMapper)
            }
        }

    override fun actionProcessor(): ObservableTransformer<in TheFeedAction, out TheFeedResult> {
        return ObservableTransformer<TheFeedAction, TheFeedResult> {
            // publish gives every branch one shared upstream subscription, so each action reaches
            // every branch once. An Init therefore reaches both initProcessor and
            // fetchDataProcessor.
            it.observeOn(ioScheduler)
                .publish {
                    // GetLastState needs no work and maps straight to the LastState result.
                    Observable.merge(
                        listOf(
                            it.ofType(TheFeedAction.Init::class.java).compose(initProcessor),
                            it.ofType(TheFeedAction.Init::class.java).compose(fetchDataProcessor),
                            it.ofType(TheFeedAction.GetLastState::class.java)
                                .map { return@map TheFeedResult.LastState },
                            it.ofType(TheFeedAction.FetchPage::class.java).compose(fetchDataProcessor),
                            it.ofType(TheFeedAction.GoBack::class.java).compose(goBackProcessor),
                            it.ofType(TheFeedAction.OpenContent::class.java).compose(openContentProcessor),
                            it.ofType(TheFeedAction.OpenChannels::class.java).compose(openChannelsProcessor),
                            it.ofType(TheFeedAction.OpenOfficialAccount::class.java).compose(openOfficialAccountProcessor),
                            it.ofType(TheFeedAction.ToggleOAFollowState::class.java).compose(toggleFollowProcessor)
                        )
                    )
                }
        }
    }
}
