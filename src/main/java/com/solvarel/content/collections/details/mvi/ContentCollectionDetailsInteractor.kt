/*
 * Turns collection-details actions into results for one collection, whose id is fixed at
 * construction. actionProcessor moves actions onto the given scheduler and shares them once with
 * publish. It then splits them by type with ofType and merges every branch's results into one
 * stream. An Init feeds three branches: the header, the content preview list and a page fetch, and
 * Refresh reuses the fetch branch. Navigation and follow toggles call the router or use cases and
 * emit no result when they succeed.
 */
package com.solvarel.content.collections.details.mvi

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.content.collections.details.ContentCollectionDetailsRouter
import com.solvarel.content.contentfull.ToggleSubscriptionToChannelUseCase
import com.solvarel.content.repositories.ContentCollectionsRepository
import com.solvarel.content.usecases.collections.FetchCollectionByIdUseCase
import com.solvarel.content.usecases.collections.FetchCollectionFeedUseCase
import com.solvarel.content.usecases.feeds.FeedPageSuccessStatus
import com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import timber.log.Timber
import java.io.IOException

/**
 * Every repository and use-case call uses collectionId, so showing another collection needs
 * another interactor.
 */
class ContentCollectionDetailsInteractor(
        private val router: ContentCollectionDetailsRouter,
        private val scheduler: Scheduler,
        private val collectionId: String,
        private val collectionsRepository: ContentCollectionsRepository,
        private val fetchCollectionFeedUseCase: FetchCollectionFeedUseCase,
        private val fetchCollectionByIdUseCase: FetchCollectionByIdUseCase,
        private val toggleFollowOfficialAccountUseCase: ToggleFollowOfficialAccountUseCase,
        private val toggleSubscriptionToChannelUseCase: ToggleSubscriptionToChannelUseCase
) : MVIInteractor<CollectionDetailsAction, CollectionDetailsResult> {

    private val initHeaderProcessor = ObservableTransformer<CollectionDetailsAction.Init, CollectionDetailsResult.CollectionHeader> { init ->
        init
                .switchMap {
                    // switchMap drops an older header lookup when a new Init arrives.
                    // onErrorResumeNext(empty) makes a failed lookup complete with no result, so
                    // the error never reaches the merged stream.
                    collectionsRepository.getCollectionHeader(collectionId).observeOn(scheduler)
                            .onErrorResumeNext(Observable.empty())
                }.switchMap { header -> Observable.just(CollectionDetailsResult.CollectionHeader(header)) }
    }

    private val initContentProcessor = ObservableTransformer<CollectionDetailsAction.Init, CollectionDetailsResult> { init ->
        init
                .switchMap {
                    // Each content emission is turned into a PreviewList through
                    // PreviewListCallable. Any error, including one thrown while mapping, becomes
                    // an empty PreviewList instead of an error in the merged stream.
                    collectionsRepository.getCollectionContent(collectionId).observeOn(scheduler)
                            .switchMap { m4PreviewList -> Observable.fromCallable(PreviewListCallable(m4PreviewList)) }
                            .onErrorReturn { CollectionDetailsResult.PreviewList(emptyList()) }
                }
    }

    private val fetchDataProcessor = ObservableTransformer<CollectionDetailsAction, CollectionDetailsResult> { actions ->
        actions.flatMap {
            // && binds tighter than ||, so this reads as Init or (Refresh with force). For
            // example, Refresh(force = false) skips reloading the collection and calls the feed
            // use case with false.
            val shouldRefresh = it == CollectionDetailsAction.Init || it is CollectionDetailsAction.Refresh && it.force
            (if (shouldRefresh) {
                // andThen starts the feed request only after this Completable completes. If it
                // errors, the feed is skipped and the error becomes PageError.
                fetchCollectionByIdUseCase.execute(collectionId)
            } else Completable.complete())
                    .andThen(fetchCollectionFeedUseCase.execute(collectionId, shouldRefresh))
                    .toObservable()
                    .switchMap { status ->
                        Observable.fromCallable<CollectionDetailsResult> {
                            // LAST_PAGE on a refresh gives PageLoaded(true, true), and any other
                            // status on a non-refresh gives PageLoaded(false, false).
                            CollectionDetailsResult.PageLoaded(shouldRefresh, status == FeedPageSuccessStatus.LAST_PAGE)
                        }
                    }
                    .onErrorReturn {
                        // IOExceptions are not logged and all other errors are logged, but both
                        // become PageError(shouldRefresh).
                        if (it !is IOException) {
                            Timber.e(it)
                        }
                        CollectionDetailsResult.PageError(shouldRefresh)
                    }
                    .startWith(CollectionDetailsResult.Loading(shouldRefresh))
        }
    }

    /**
     * fromAction calls the router when each action arrives, and the branch only completes, so it
     * emits no results.
     */
    private val openContentProcessor = ObservableTransformer<CollectionDetailsAction.OpenContent, CollectionDetailsResult> { upstream ->
        upstream
                .flatMapCompletable { action ->
                    Completable.fromAction { router.openContent(action.contentId) }
                }.toObservable()
    }

    /**
     * fromCallable drops whatever router.goBack() returns, and like the other router branches this
     * one emits no result.
     */
    private val goBackProcessor = ObservableTransformer<CollectionDetailsAction.GoBack, CollectionDetailsResult> { upstream ->
        upstream
                .flatMapCompletable { Completable.fromCallable { router.goBack() } }
                .toObservable()
    }

    private val openOfficialAccountProcessor = ObservableTransformer<CollectionDetailsAction.OpenOfficialAccountDetails, CollectionDetailsResult> { upstream ->
        upstream
                .flatMapCompletable { action ->
                    Completable.fromAction { router.openOfficialAccount(action.officialAccountId) }
                }.toObservable()
    }

    /**
     * Toggles run one after another in the order they arrive. On success nothing is emitted,
     * and on failure LastState is emitted.
     */
    private val toggleFollowProcessor = ObservableTransformer<CollectionDetailsAction.ToggleOfficialAccountFollowState, CollectionDetailsResult> { upstream ->
        upstream
                .concatMap { action ->
                    toggleFollowOfficialAccountUseCase.execute(action.officialAccountId, action.follow)
                            .andThen(toggleSubscriptionToChannelUseCase.execute(action.officialAccountId, action.follow))
                            .toObservable<CollectionDetailsResult>()
                            .onErrorReturn { CollectionDetailsResult.LastState }
                }
    }

    /**
     * publish subscribes to the actions once, so each branch sees the same emissions. For example,
     * one Init reaches the header, content and fetch branches, and their results arrive in
     * whatever order they finish.
     */
    override fun actionProcessor(): ObservableTransformer<in CollectionDetailsAction, out CollectionDetailsResult> {
        return ObservableTransformer<CollectionDetailsAction, CollectionDetailsResult> { actions ->
            actions.observeOn(scheduler)
                    .publish { shared ->
                        Observable.merge(listOf(
                                shared.ofType(CollectionDetailsAction.Init::class.java).compose(initHeaderProcessor),
                                shared.ofType(CollectionDetailsAction.Init::class.java).compose(initContentProcessor),
                                shared.ofType(CollectionDetailsAction.Init::class.java).compose(fetchDataProcessor),
                                // Return the last published state
                                shared.ofType(CollectionDetailsAction.GetLastState::class.java).map { CollectionDetailsResult.LastState },

                                // Refresh
                                shared.ofType(CollectionDetailsAction.Refresh::class.java).compose(fetchDataProcessor),

                                // Open collection's content
                                shared.ofType(CollectionDetailsAction.OpenContent::class.java).compose(openContentProcessor),

                                // Go back
                                shared.ofType(CollectionDetailsAction.GoBack::class.java).compose(goBackProcessor),

                                // Open official account
                                shared.ofType(CollectionDetailsAction.OpenOfficialAccountDetails::class.java).compose(openOfficialAccountProcessor),

                                // Toggle official account's subscription state
                                shared.ofType(CollectionDetailsAction.ToggleOfficialAccountFollowState::class.java).compose(toggleFollowProcessor)
                        ))
                    }
        }
    }
}
