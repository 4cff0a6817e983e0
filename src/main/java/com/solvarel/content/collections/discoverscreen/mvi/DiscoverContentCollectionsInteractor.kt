/*
 * Turns the discover screen's stream of actions into a stream of results. actionProcessor moves
 * actions onto the scheduler, shares them, and sends each action type to its own transformer, then
 * merges every output into one stream. Init feeds two transformers at once: one observes the
 * repository and emits Success lists, the other runs a fetch that emits Loading and then Idle.
 * Navigation actions call the router and emit nothing, follow toggles chain two use cases and emit
 * only on failure, and GetLastState maps straight to LastState.
 */
package com.solvarel.content.collections.discoverscreen.mvi

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.content.collections.discoverscreen.DiscoverContentCollectionsRouter
import com.solvarel.content.common.feedAdapter.toFeedItemViewModel
import com.solvarel.content.contentfull.ToggleSubscriptionToChannelUseCase
import com.solvarel.content.model.business.M4PreviewModel
import com.solvarel.content.repositories.ContentCollectionsRepository
import com.solvarel.content.usecases.collections.FetchDiscoverCollectionsContentUseCase
import com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCase
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction

/**
 * Implements MVIInteractor with all collaborators passed in; scheduler is used both to observe
 * incoming actions and to deliver the end of a follow toggle.
 */
class DiscoverContentCollectionsInteractor(
    private val router: DiscoverContentCollectionsRouter,
    private val scheduler: Scheduler,
    private val contentCollectionsRepository: ContentCollectionsRepository,
    private val fetchDiscoverCollectionsContentUseCase: FetchDiscoverCollectionsContentUseCase,
    private val toggleFollowOfficialAccountUseCase: ToggleFollowOfficialAccountUseCase,
    private val toggleSubscriptionToChannelUseCase: ToggleSubscriptionToChannelUseCase) :
    MVIInteractor<DiscoverContentCollectionsAction, DiscoverContentCollectionsResult> {

    /**
     * Source of data.
     */
    private val initProcessor: ObservableTransformer<in DiscoverContentCollectionsAction.Init, out DiscoverContentCollectionsResult> = ObservableTransformer { observable ->
        observable.switchMap {
            // combineLatest waits until both repository streams have emitted once, then emits
            // again whenever either emits; for example, two collection lists and one account list
            // give two Success results, each pairing the latest of both lists after mapping to
            // feed item view models.
            return@switchMap Observable.combineLatest(
                contentCollectionsRepository.observeCollections(),
                contentCollectionsRepository.observeOfficialAccounts(),
                BiFunction<List<M4PreviewModel>, List<M4PreviewModel>, DiscoverContentCollectionsResult> { collections, officialAccounts ->
                    DiscoverContentCollectionsResult.Success(
                        collections = collections.map(M4PreviewModel::toFeedItemViewModel),
                        officialAccounts = officialAccounts.map(M4PreviewModel::toFeedItemViewModel)
                    )
                }
            ).onErrorReturn {
                // onErrorReturn sits inside switchMap, so after DbError a later Init action
                // observes the repository again.
                Logger.error(it)
                // onErrorReturn emits this single DbError and then completes, so this Init's
                // subscription to the repository ends after a failure.
                DiscoverContentCollectionsResult.DbError
            }
        }
    }

    // <editor-fold desc="Actions processors">
    private val goBackProcessor: ObservableTransformer<in DiscoverContentCollectionsAction.GoBack, out DiscoverContentCollectionsResult> = ObservableTransformer { observable ->
        observable.flatMapCompletable { _ ->
            Completable.fromCallable { router.goBack() }
        }.toObservable()
    }

    /**
     * flatMapCompletable subscribes each router call as it arrives; a Completable emits no item,
     * so toObservable adds no results to the merged stream.
     */
    private val openContentProcessor: ObservableTransformer<DiscoverContentCollectionsAction.OpenContent, DiscoverContentCollectionsResult> = ObservableTransformer { observable ->
        observable.flatMapCompletable { action ->
            Completable.fromAction { router.openContent(action.id) }
        }.toObservable()
    }

    /**
     * Same pattern as the other navigation processors; the action carries no data that is used.
     */
    private val goToAllCollectionsProcessor: ObservableTransformer<DiscoverContentCollectionsAction.GoToAllCollections, DiscoverContentCollectionsResult> =
        ObservableTransformer { observable ->
            observable.flatMapCompletable { _ ->
                Completable.fromAction { router.goToAllCollections() }
            }.toObservable()
        }

    /**
     * The action's id is passed unchanged to the router.
     */
    private val openCollectionProcessor: ObservableTransformer<DiscoverContentCollectionsAction.OpenCollection, DiscoverContentCollectionsResult> =
        ObservableTransformer { observable ->
            observable.flatMapCompletable { action ->
                Completable.fromAction { router.openCollection(action.id) }
            }.toObservable()
        }

    /**
     * The action's id is passed unchanged to the router.
     */
    private val openOfficialAccountProcessor: ObservableTransformer<DiscoverContentCollectionsAction.OpenOfficialAccount, DiscoverContentCollectionsResult> =
        ObservableTransformer { observable ->
            observable.flatMapCompletable { action ->
                Completable.fromAction { router.openOfficialAccount(action.id) }
            }.toObservable()
        }

    /**
     * flatMap lets toggles run concurrently, unlike the switchMap processors. andThen subscribes
     * the channel subscription use case only after the follow use case completes, both with the
     * same id and isFollowed. On success nothing is emitted; a failure in either step becomes one
     * Error for that action.
     */
    private val toggleFollowOfficialAccountProcessor: ObservableTransformer<DiscoverContentCollectionsAction.ToggleOfficialAccountFollowState, DiscoverContentCollectionsResult> =
        ObservableTransformer { observable ->
            observable.flatMap { action ->
                toggleFollowOfficialAccountUseCase.execute(action.id, action.isFollowed)
                    .andThen(toggleSubscriptionToChannelUseCase.toggleSubscription(action.id, action.isFollowed))
                    .observeOn(scheduler)
                    .toObservable<DiscoverContentCollectionsResult>()
                    .onErrorReturn { DiscoverContentCollectionsResult.Error }
            }
        }

    /**
     * Each use of this transformer gets its own switchMap. A new Refresh cancels a running Refresh
     * fetch but not one started by Init. Loading is emitted at once, Idle only after the fetch
     * completes. A failure becomes FetchDiscoverContentCollectionsError inside switchMap, so the
     * next action fetches again.
     */
    private val fetchContentProcessor: ObservableTransformer<DiscoverContentCollectionsAction, DiscoverContentCollectionsResult> = ObservableTransformer { observable ->
        observable.switchMap {
            // execute() returns a Completable; toSingleDefault turns its completion into Idle, and
            // the cast widens the type so startWith and onErrorReturn can add other result types.
            // The sequence on success is Loading then Idle, and on failure it is Loading then
            // FetchDiscoverContentCollectionsError.
            fetchDiscoverCollectionsContentUseCase.execute()
                .toSingleDefault(DiscoverContentCollectionsResult.Idle as DiscoverContentCollectionsResult)
                .toObservable()
                .startWith(DiscoverContentCollectionsResult.Loading)
                .onErrorReturn { DiscoverContentCollectionsResult.FetchDiscoverContentCollectionsError }
        }
    }
    // </editor-fold>


    override fun actionProcessor(): ObservableTransformer<in DiscoverContentCollectionsAction, out DiscoverContentCollectionsResult> {
        // publish gives all ofType branches one shared subscription to the upstream, so each
        // action is dispatched once to each matching branch. observeOn placed before publish makes
        // every processor receive actions on scheduler. Init is routed twice, so one Init both
        // starts observing the repository and starts a fetch. Merge interleaves results in the
        // order they are produced, not in list order.
        return ObservableTransformer { observable ->
            observable.observeOn(scheduler).publish { shared ->
                Observable.merge(
                    listOf(
                        shared.ofType(DiscoverContentCollectionsAction.Init::class.java).compose(initProcessor),
                        shared.ofType(DiscoverContentCollectionsAction.Init::class.java).compose(fetchContentProcessor),
                        shared.ofType(DiscoverContentCollectionsAction.GetLastState::class.java)
                            .map<DiscoverContentCollectionsResult> { DiscoverContentCollectionsResult.LastState },
                        shared.ofType(DiscoverContentCollectionsAction.GoBack::class.java).compose(goBackProcessor),
                        shared.ofType(DiscoverContentCollectionsAction.OpenContent::class.java).compose(openContentProcessor),
                        shared.ofType(DiscoverContentCollectionsAction.GoToAllCollections::class.java).compose(goToAllCollectionsProcessor),
                        shared.ofType(DiscoverContentCollectionsAction.OpenOfficialAccount::class.java).compose(openOfficialAccountProcessor),
                        shared.ofType(DiscoverContentCollectionsAction.Refresh::class.java).compose(fetchContentProcessor),
                        shared.ofType(DiscoverContentCollectionsAction.ToggleOfficialAccountFollowState::class.java)
                            .compose(toggleFollowOfficialAccountProcessor),
                        shared.ofType(DiscoverContentCollectionsAction.OpenCollection::class.java).compose(openCollectionProcessor))
                )
            }
        }
    }
}
