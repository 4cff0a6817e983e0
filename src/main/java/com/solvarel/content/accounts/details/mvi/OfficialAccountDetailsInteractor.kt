/*
 * Turns the details screen's actions into results for the one official account fixed at
 * construction. actionProcessor moves the incoming actions onto the scheduler and shares them. It
 * splits them by type into processors and merges all their results into one stream. An Init starts
 * five branches: a direct mapping, live reads of the stored account, its local follow status and
 * its stored feed, and a network fetch of the account and its feed. Navigation actions only call
 * the router. The follow status read from the local account is kept in a field so that feed
 * results built later can carry it.
 */
package com.solvarel.content.accounts.details.mvi

import com.solvarel.chat.chatinfo.ChatInfo
import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.content.accounts.details.OfficialAccountDetailsAnalyticsHolder
import com.solvarel.content.accounts.details.OfficialAccountDetailsRouter
import com.solvarel.content.common.feedAdapter.ChatChannel
import com.solvarel.content.contentfull.ToggleSubscriptionToChannelUseCase
import com.solvarel.content.repositories.OfficialAccountsRepository
import com.solvarel.content.usecases.officialaccounts.FetchOfficialAccountByIdUseCase
import com.solvarel.content.usecases.officialaccounts.FetchOfficialAccountFeedUseCase
import com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCase
import com.gojuno.koptional.Optional
import com.jaldatro.common.logging.Logger
import com.solvarel.content.common.feedAdapter.toChatButtonViewModel
import com.solvarel.content.common.feedAdapter.toFeedItemHeaderViewModel
import com.solvarel.content.common.feedAdapter.toFeedItemViewModel
import com.solvarel.content.model.business.LocalOfficialAccountModel
import com.solvarel.content.model.business.M4PreviewModel
import com.solvarel.content.model.business.OfficialAccountFollowStatus
import com.solvarel.content.model.business.OfficialAccountModel
import com.solvarel.content.usecases.feeds.FeedPageSuccessStatus
import io.reactivex.Completable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

/**
 * Every repository query, use case call and log message is keyed by the officialAccountId given
 * here. The scheduler receives incoming actions and repository updates, and runs the follow
 * toggle.
 */
class OfficialAccountDetailsInteractor(
    private val router: OfficialAccountDetailsRouter,
    private val scheduler: Scheduler,
    private val officialAccountId: String,
    private val analyticsHolder: OfficialAccountDetailsAnalyticsHolder,
    private val officialAccountsRepository: OfficialAccountsRepository,
    private val fetchOfficialAccountByIdUseCase: FetchOfficialAccountByIdUseCase,
    private val toggleFollowOfficialAccountsUseCase: ToggleFollowOfficialAccountUseCase,
    private val toggleSubscriptionToChannelUseCase: ToggleSubscriptionToChannelUseCase,
    private val fetchOfficialAccountFeedUseCase: FetchOfficialAccountFeedUseCase
) :
    MVIInteractor<OfficialAccountDetailsAction, OfficialAccountDetailsResult> {

    /**
     * The follow status last read from the local account, for the feed results.
     */
    @Volatile
    private var following = false

    /**
     * The stored account becomes the screen's header and its title.
     */
    private val fetchDataMapper = Function<OfficialAccountModel, ObservableSource<OfficialAccountDetailsResult>> { account ->
        val header = account.toFeedItemHeaderViewModel()
        // Each emission of the stored account yields two results in this order: Loaded with the
        // header and chat button view models, then TitleChanged with the header's title.
        Observable.just(
            OfficialAccountDetailsResult.Loaded(header, account.toChatButtonViewModel()),
            OfficialAccountDetailsResult.TitleChanged(header.title)
        )
    }

    /**
     * Once the repository observation errors, the header stream emits DbFailed and ends. Later
     * account changes are not seen until another Init subscribes again.
     */
    private val fetchDataErrorMapper = Function<Throwable, OfficialAccountDetailsResult> { error ->
        Logger.error(error, "Failed to read official account $officialAccountId")
        OfficialAccountDetailsResult.DbFailed
    }

    /**
     * Previews of an unknown template are left out instead of failing the whole feed.
     */
    private val initContentMapper = Function<List<M4PreviewModel>, ObservableSource<OfficialAccountDetailsResult.OfficialAccountDetailsContent>> { previews ->
        Observable.just(OfficialAccountDetailsResult.OfficialAccountDetailsContent(previews.mapNotNull { preview ->
            try {
                preview.toFeedItemViewModel()
            } catch (e: RuntimeException) {
                Logger.error(e, "Skipped feed item ${preview.id}")
                // Returning null is what drops the item, because mapNotNull keeps only the
                // previews that converted. The other items keep their order.
                null
            }
        }))
    }

    /**
     * An account not stored yet is not followed.
     */
    private val initFollowMapper = Function<Optional<LocalOfficialAccountModel>, ObservableSource<OfficialAccountDetailsResult.OfficialAccountDetailsFollow>> { local ->
        val status = local.toNullable()?.status ?: OfficialAccountFollowStatus.FALSE
        // Any status other than FALSE counts as following. For example, no stored account gives
        // FALSE, so following becomes false. The feed results built after this write read that
        // value.
        following = status != OfficialAccountFollowStatus.FALSE
        Observable.just(OfficialAccountDetailsResult.OfficialAccountDetailsFollow(status))
    }

    /**
     * A saved page ends the loading; the last page also marks the feed as complete.
     */
    private fun followResultMapper(withLoading: Boolean) = Function<FeedPageSuccessStatus, ObservableSource<OfficialAccountDetailsResult>> { status ->
        val updated = OfficialAccountDetailsResult.FeedUpdated(false, following)
        // following is read when the page result arrives, so it holds the latest local status
        // seen, or false if none has been read yet. On LAST_PAGE two results follow in order,
        // FeedUpdated then FeedFailed, both with the same follow flag; any other status gives only
        // FeedUpdated.
        if (status == FeedPageSuccessStatus.LAST_PAGE) {
            Observable.just<OfficialAccountDetailsResult>(updated, OfficialAccountDetailsResult.FeedFailed(following))
        } else {
            Observable.just<OfficialAccountDetailsResult>(updated)
        }
    }

    /**
     * Handles a failure of either the account fetch or the feed fetch. withLoading only appears in
     * the log text, and the result carries the current follow flag.
     */
    private fun followErrorMapper(withLoading: Boolean) = Function<Throwable, OfficialAccountDetailsResult> { error ->
        Logger.error(error, "Failed to fetch official account $officialAccountId (from the start: $withLoading)")
        OfficialAccountDetailsResult.DataFailed(following)
    }

    /**
     * Turns a failure of either toggle step into FollowFailed, so the error does not end the
     * result stream.
     */
    private val resultMapper = Function<Throwable, OfficialAccountDetailsResult> { error ->
        Logger.error(error, "Failed to toggle following of $officialAccountId")
        OfficialAccountDetailsResult.FollowFailed
    }

    private val initProcessor = ObservableTransformer<OfficialAccountDetailsAction.Init, OfficialAccountDetailsResult> {
        // Emits exactly one result per Init, apart from the repository and network branches that
        // the same action starts.
        it.map(InitMapper)
    }

    private val initHeaderProcessor = ObservableTransformer<OfficialAccountDetailsAction.Init, OfficialAccountDetailsResult> {
        // switchMap drops the previous account observation when a new Init arrives, so only one is
        // active at a time.
        it.switchMap {
            officialAccountsRepository.observeOfficialAccountBy(officialAccountId)
                    .observeOn(scheduler)
                    .switchMap(fetchDataMapper)
                    .onErrorReturn(fetchDataErrorMapper)
        }
    }

    private val initContentProcessor = ObservableTransformer<OfficialAccountDetailsAction.Init, OfficialAccountDetailsResult.OfficialAccountDetailsContent> {
        it.switchMap {
            // A failing feed read completes with no result, so the screen keeps the content it
            // last received instead of getting an error.
            officialAccountsRepository.observeOfficialAccountFeedBy(officialAccountId)
                    .observeOn(scheduler)
                    .onErrorResumeNext(Observable.empty())
        }
                .switchMap(initContentMapper)
    }

    private val initFollowProcessor = ObservableTransformer<OfficialAccountDetailsAction.Init, OfficialAccountDetailsResult.OfficialAccountDetailsFollow> {
        it.switchMap {
            // A failing local read also emits nothing, so following keeps its last value.
            officialAccountsRepository.observeLocalOfficialAccountBy(officialAccountId)
                    .observeOn(scheduler)
                    .onErrorResumeNext(Observable.empty())
        }
                .switchMap(initFollowMapper)
    }

    private val fetchDataProcessor = ObservableTransformer<OfficialAccountDetailsAction, OfficialAccountDetailsResult> {
        // flatMap lets every Init or Refresh run its own fetch. A newer action does not cancel an
        // earlier fetch still in progress, so their results can interleave.
        it.flatMap { action ->
            // Init and a forced refresh reload the account before fetching the feed
            val withLoading = action is OfficialAccountDetailsAction.Init
                    || (action is OfficialAccountDetailsAction.Refresh && action.forced)

            // Example: a Refresh with forced false skips the account fetch, fetches the feed with
            // withLoading false and emits FollowLoading(false) first. Init or a forced Refresh
            // fetches the account first, and if that fails the feed fetch never starts, because
            // andThen continues only on completion.
            val refreshObservable = if (withLoading)
                fetchOfficialAccountByIdUseCase.execute(officialAccountId)
            else
                Completable.complete()

            // Errors are handled inside this inner chain. A failed fetch emits DataFailed and ends
            // only this attempt, while the processor keeps taking actions.
            refreshObservable
                    .andThen(fetchOfficialAccountFeedUseCase.execute(officialAccountId, withLoading))
                    .toObservable()
                    .switchMap(followResultMapper(withLoading))
                    .onErrorReturn(followErrorMapper(withLoading))
                    .startWith(OfficialAccountDetailsResult.FollowLoading(withLoading))
        }
    }




    /**
     * Routing runs as a side effect, and the completable turns into an observable that emits no
     * results. goBackProcessor and openChatProcessor work the same way.
     */
    private val openContentProcessor = ObservableTransformer<OfficialAccountDetailsAction.OpenContent, OfficialAccountDetailsResult> {
        it.flatMapCompletable { action ->
            Completable.fromAction { router.openContent(action.id) }
        }.toObservable()
    }

    private val openChatProcessor = ObservableTransformer<OfficialAccountDetailsAction.OpenChat, OfficialAccountDetailsResult> {
        it.flatMapCompletable { action ->
            Completable.fromAction {
                // Each chat channel maps to its own chat info type. Both carry the action's id,
                // its title and this account's id.
                router.openChat(
                    when (action.channel) {
                        ChatChannel.CWM -> ChatInfo.OfficialAccount.Merchant(action.id, action.title, officialAccountId)
                        ChatChannel.CWP -> ChatInfo.OfficialAccount.Partner(action.id, action.title, officialAccountId)
                    }
                )
            }
        }.toObservable()
    }

    private val goBackProcessor: ObservableTransformer<in OfficialAccountDetailsAction.GoBack, out OfficialAccountDetailsResult> =
        ObservableTransformer<OfficialAccountDetailsAction.GoBack, OfficialAccountDetailsResult> {
            it.flatMapCompletable {
                Completable.fromCallable { router.goBack() }
            }.toObservable()
        }

    private val followToggleProcessor: ObservableTransformer<in OfficialAccountDetailsAction.FollowToggle, out OfficialAccountDetailsResult> =
        ObservableTransformer<OfficialAccountDetailsAction.FollowToggle, OfficialAccountDetailsResult> { actionObservable ->
            actionObservable.flatMap {
                // The follow toggle must complete before the channel subscription toggle starts,
                // and both get the same following value from the action. FollowStarted is emitted
                // at once, then FollowCompleted or FollowFailed.
                toggleFollowOfficialAccountsUseCase.execute(officialAccountId, it.following)
                    .andThen(toggleSubscriptionToChannelUseCase.toggleSubscription(officialAccountId, it.following))
                    .subscribeOn(scheduler).toSingleDefault(OfficialAccountDetailsResult.FollowCompleted as OfficialAccountDetailsResult)
                    .onErrorReturn(resultMapper)
                    .toObservable()
                    .startWith(OfficialAccountDetailsResult.FollowStarted as OfficialAccountDetailsResult)
            }

        }


    /**
     * publish subscribes to the actions once and shares them with every branch, so each action
     * passes through observeOn once and every ofType filter sees it. Refresh shares
     * fetchDataProcessor with Init, and GetLastState maps straight to LastState.
     */
    override fun actionProcessor(): ObservableTransformer<in OfficialAccountDetailsAction, out OfficialAccountDetailsResult> =
        ObservableTransformer<OfficialAccountDetailsAction, OfficialAccountDetailsResult> { actions ->
            actions.observeOn(scheduler)
                .publish { shared ->
                    Observable.merge(listOf(
                        shared.ofType(OfficialAccountDetailsAction.Init::class.java).compose(initProcessor),
                        shared.ofType(OfficialAccountDetailsAction.Init::class.java).compose(initHeaderProcessor),
                        shared.ofType(OfficialAccountDetailsAction.Init::class.java).compose(initFollowProcessor),
                        shared.ofType(OfficialAccountDetailsAction.Init::class.java).compose(initContentProcessor),
                        shared.ofType(OfficialAccountDetailsAction.Init::class.java).compose(fetchDataProcessor),
                        shared.ofType(OfficialAccountDetailsAction.GetLastState::class.java).map(LastStateMapper),
                        shared.ofType(OfficialAccountDetailsAction.Refresh::class.java).compose(fetchDataProcessor),
                        shared.ofType(OfficialAccountDetailsAction.OpenContent::class.java).compose(openContentProcessor),
                        shared.ofType(OfficialAccountDetailsAction.GoBack::class.java).compose(goBackProcessor),
                        shared.ofType(OfficialAccountDetailsAction.FollowToggle::class.java).compose(followToggleProcessor),
                        shared.ofType(OfficialAccountDetailsAction.OpenChat::class.java).compose(openChatProcessor)))
                }
        }
}
