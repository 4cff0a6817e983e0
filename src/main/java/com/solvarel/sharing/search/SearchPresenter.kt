package com.solvarel.sharing.search

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.sharing.common.SelectConversationRepository
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

/**
 * The sharing search's business side: queries go through the [SearchTransformer], a tapped row is
 * stored in the shared selection (the transformer's results follow it), and leaving the search
 * hands back the selection as it is then.
 */
class SearchPresenter(
    private val scheduler: Scheduler,
    private val selectionRepository: SelectConversationRepository,
    private val searchTransformer: SearchTransformer
) : MVIInteractor<SharingSearchAction, SharingSearchResult> {

    private val selectTransformer = ObservableTransformer<SharingSearchAction.Select, SharingSearchResult> { actions ->
        actions.flatMap { action ->
            selectionRepository.update(action.item)
            Observable.empty<SharingSearchResult>()
        }
    }

    private val submitTransformer = ObservableTransformer<SharingSearchAction.Submit, SharingSearchResult> { actions ->
        actions.flatMap { action ->
            selectionRepository.observe()
                .take(1)
                .map<SharingSearchResult> { SharingSearchResult.Submitted(it, action.isSending) }
        }
    }

    /**
     * publish shares one subscription to the actions between the three branches.
     */
    override fun actionProcessor(): ObservableTransformer<in SharingSearchAction, out SharingSearchResult> =
        ObservableTransformer { actions: Observable<SharingSearchAction> ->
            actions.observeOn(scheduler).publish { upstream ->
                Observable.merge(
                    upstream.ofType(SharingSearchAction.Query::class.java).compose(searchTransformer.getTransformer()),
                    upstream.ofType(SharingSearchAction.Select::class.java).compose(selectTransformer),
                    upstream.ofType(SharingSearchAction.Submit::class.java).compose(submitTransformer)
                )
            }
        }
}
