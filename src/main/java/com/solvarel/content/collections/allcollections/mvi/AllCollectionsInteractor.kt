/*
 * Routes each action type to its processor over one shared action stream and merges their results.
 * Load subscribes to the stored collections and fetches the first page. Refresh and Retry fetch
 * the first page again, and LoadNextPage fetches further pages one at a time. Fetch progress
 * reaches the screen as Loading, Refreshing, PageLoaded and Error results, while navigation and
 * expand actions give Idle or Expanded.
 */
package com.solvarel.content.collections.allcollections.mvi

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.content.collections.allcollections.AllCollectionsRouter
import com.solvarel.content.common.feedAdapter.toFeedItemViewModel
import com.solvarel.content.repositories.ContentCollectionsRepository
import com.solvarel.content.usecases.collections.FetchContentCollectionsUseCase
import com.solvarel.content.usecases.feeds.FeedPageSuccessStatus
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

/**
 * Shows the stored collections and fetches their pages from the server into the store; the list
 * on screen follows the store, so a fetched page appears through the stored collections.
 */
class AllCollectionsInteractor(
    private val router: AllCollectionsRouter,
    private val scheduler: Scheduler,
    private val repository: ContentCollectionsRepository,
    private val fetchContentCollectionsUseCase: FetchContentCollectionsUseCase
) : MVIInteractor<AllCollectionsAction, AllCollectionsResult> {

    /**
     * Each Load drops the previous store subscription and starts a first-page fetch.
     */
    private val loadProcessor = ObservableTransformer<AllCollectionsAction.Load, AllCollectionsResult> { actions ->
        actions.switchMap {
            // A read failure emits DbError and completes the store stream, so store changes stop
            // arriving until the next Load.
            Observable.merge(
                repository.observeCollections()
                    .subscribeOn(scheduler)
                    .map<AllCollectionsResult> { previews ->
                        AllCollectionsResult.Collections(previews.map { it.toFeedItemViewModel() })
                    }
                    .onErrorReturn { AllCollectionsResult.DbError },
                fetchPage(fromTheStart = true, isRefresh = false)
            )
        }
    }

    /**
     * Refresh and Retry share this path, and switchMap drops a fetch still running when another
     * starts. Only Refresh adds Refreshing(true); Retry starts with Loading(true, false) alone.
     */
    private val refreshProcessor = ObservableTransformer<AllCollectionsAction, AllCollectionsResult> { actions ->
        actions.switchMap { fetchPage(fromTheStart = true, isRefresh = it is AllCollectionsAction.Refresh) }
    }

    /** A next page is asked for only after the previous request has ended. */
    private val nextPageProcessor = ObservableTransformer<AllCollectionsAction.LoadNextPage, AllCollectionsResult> { actions ->
        actions.concatMap { fetchPage(fromTheStart = false, isRefresh = false) }
    }

    /**
     * The router runs inside map on the scheduler thread, and each navigation action emits one
     * Idle.
     */
    private val navigationProcessor = ObservableTransformer<AllCollectionsAction, AllCollectionsResult> { actions ->
        actions.map { action ->
            when (action) {
                AllCollectionsAction.GoBack -> router.goBack()
                is AllCollectionsAction.OpenCollection -> router.openCollection(action.collectionId)
                else -> Unit
            }
            AllCollectionsResult.Idle
        }
    }

    /**
     * Collapsing produces no result of its own, only Idle.
     */
    private val expandProcessor = ObservableTransformer<AllCollectionsAction.SetExpanded, AllCollectionsResult> { actions ->
        actions.map { if (it.isExpanded) AllCollectionsResult.Expanded(false) else AllCollectionsResult.Idle }
    }

    private fun fetchPage(fromTheStart: Boolean, isRefresh: Boolean): Observable<AllCollectionsResult> {
        // Emitted before the fetch begins, so the screen shows loading at once.
        val started = mutableListOf<AllCollectionsResult>(AllCollectionsResult.Loading(true, false))
        if (isRefresh) started += AllCollectionsResult.Refreshing(true)
        // A successful last page gives Loading(true, false), Refreshing(true) on refresh,
        // PageLoaded(true), Loading(false, false) and Refreshing(false). A failure ends with
        // Loading(false, true), Error(true) and Refreshing(false) instead of an error, which keeps
        // the processor alive.
        return fetchContentCollectionsUseCase.execute(fromTheStart)
            .subscribeOn(scheduler)
            .toObservable()
            .flatMap { status ->
                Observable.just<AllCollectionsResult>(
                    AllCollectionsResult.PageLoaded(status == FeedPageSuccessStatus.LAST_PAGE),
                    AllCollectionsResult.Loading(false, false),
                    AllCollectionsResult.Refreshing(false)
                )
            }
            .onErrorResumeNext { _: Throwable ->
                Observable.just<AllCollectionsResult>(
                    AllCollectionsResult.Loading(false, true),
                    AllCollectionsResult.Error(true),
                    AllCollectionsResult.Refreshing(false)
                )
            }
            .startWith(started)
    }

    /**
     * publish shares one upstream subscription among the branches. Refresh/Retry and
     * GoBack/OpenCollection pass through filter, so their processors take the base action type.
     */
    override fun actionProcessor(): ObservableTransformer<in AllCollectionsAction, out AllCollectionsResult> =
        ObservableTransformer<AllCollectionsAction, AllCollectionsResult> { actions ->
            actions.observeOn(scheduler).publish { shared ->
                Observable.merge(listOf(
                    shared.ofType(AllCollectionsAction.Load::class.java).compose(loadProcessor),
                    shared.filter { it is AllCollectionsAction.Refresh || it is AllCollectionsAction.Retry }.compose(refreshProcessor),
                    shared.ofType(AllCollectionsAction.LoadNextPage::class.java).compose(nextPageProcessor),
                    shared.filter { it is AllCollectionsAction.GoBack || it is AllCollectionsAction.OpenCollection }.compose(navigationProcessor),
                    shared.ofType(AllCollectionsAction.SetExpanded::class.java).compose(expandProcessor)
                ))
            }
        }
}
