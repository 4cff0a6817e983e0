package com.solvarel.search.bl

import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.content.factories.MgmOfferRepository
import com.solvarel.home.chat.bl.ChatSummaryRouter
import com.solvarel.repositories.UserRepository
import com.solvarel.search.injectors.ChatSearchProvider
import com.solvarel.search.injectors.ContactsSearchProvider
import com.solvarel.search.models.BaseSearchResult
import com.solvarel.search.models.SearchType
import com.solvarel.voip.notify.VoipRouter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

/**
 * The search screen's business side: a query goes to the contacts or the chats search, and a
 * tapped result, chat, call or invite action opens the screen it asks for. Actions that only
 * navigate give no result.
 */
class SearchContactInteractor(
    private val scheduler: Scheduler,
    private val router: SearchContactRouter,
    private val contactsSearchProvider: ContactsSearchProvider,
    private val chatSearchProvider: ChatSearchProvider,
    private val userRepository: UserRepository,
    private val mgmOfferRepository: MgmOfferRepository,
    private val voipRouter: VoipRouter,
    private val chatRouter: ChatSummaryRouter,
    private val analyticsService: AnalyticsService
) : MVIInteractor<SearchContactAction, SearchContactResult> {

    /**
     * switchMap drops the results of an older query as soon as a newer one arrives. A blank query
     * gives an empty list without searching.
     */
    private val searchTransformer = ObservableTransformer<SearchContactAction.Search, SearchContactResult> { actions ->
        actions.switchMap { action ->
            if (action.keyword.isBlank()) {
                Observable.just<SearchContactResult>(SearchContactResult.Success(emptyList(), action.keyword, action.type))
            } else {
                search(action.keyword, action.type)
                    .map<SearchContactResult> { SearchContactResult.Success(it, action.keyword, action.type) }
                    .onErrorReturn { SearchContactResult.Error(it, action) }
            }
        }
    }

    private val refreshTransformer = ObservableTransformer<SearchContactAction.Refresh, SearchContactResult> { actions ->
        actions.map { SearchContactAction.Search(it.keyword) }.compose(searchTransformer)
    }

    private fun search(keyword: String, type: SearchType): Observable<List<BaseSearchResult>> =
        when (type) {
            SearchType.CONTACTS -> contactsSearchProvider.search(keyword).map<List<BaseSearchResult>> { it }
            SearchType.CHAT -> chatSearchProvider.search(keyword)
        }

    /**
     * Runs the navigation on the main thread, where the routers' navigators live, and gives no
     * result; a failure becomes an Error result for that action.
     */
    private fun navigate(action: SearchContactAction, navigation: () -> Unit): Observable<SearchContactResult> =
        Completable.fromAction { navigation() }
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .toObservable<SearchContactResult>()
            .onErrorReturn { SearchContactResult.Error(it, action) }

    private val navigationTransformer = ObservableTransformer<SearchContactAction, SearchContactResult> { actions ->
        actions.concatMap { action ->
            when (action) {
                is SearchContactAction.Select -> navigate(action) {
                    when (action.type) {
                        SearchType.CONTACTS -> router.openContactPage(action.result)
                        SearchType.CHAT -> router.openConversationPage(action.result)
                    }
                }
                is SearchContactAction.Open -> navigate(action) { chatRouter.openChat(action.item) }
                is SearchContactAction.Invite -> navigate(action) { router.openInviteToAppContact(action.id) }
                // The contact's address is what the call screen is started with.
                is SearchContactAction.Call -> navigate(action) { voipRouter.startWithJid(action.seq) }
                is SearchContactAction.Clear,
                is SearchContactAction.Remove -> Observable.just<SearchContactResult>(SearchContactResult.Reset)
                else -> Observable.empty<SearchContactResult>()
            }
        }
    }

    /**
     * publish shares one subscription to the actions between the search and the navigation
     * branches.
     */
    override fun actionProcessor(): ObservableTransformer<in SearchContactAction, out SearchContactResult> =
        ObservableTransformer { actions: Observable<SearchContactAction> ->
            actions.observeOn(scheduler).publish { upstream ->
                Observable.merge(
                    upstream.ofType(SearchContactAction.Search::class.java).compose(searchTransformer),
                    upstream.ofType(SearchContactAction.Refresh::class.java).compose(refreshTransformer),
                    upstream.filter { it !is SearchContactAction.Search && it !is SearchContactAction.Refresh }
                        .compose(navigationTransformer)
                )
            }
        }
}
