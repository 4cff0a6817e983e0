/*
 * Turns the screen's stream of actions for one offer into a stream of results. The shared action
 * stream is split by action type, each type runs through its own transformer, and all outputs are
 * merged back together. Init starts two branches at once: one observes the stored offer joined
 * with its official account's follow status, the other runs a fetch that first emits Loading.
 * Navigation actions only call the router, while order, follow and URL actions may emit a result,
 * call the router, or both. Load and follow errors become fallback results inside the per-action
 * inner streams, so they don't end the action stream.
 */
package com.solvarel.content.content.offerwithpricescreen.mvi

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.content.content.offerwithpricescreen.OfferScreenAnalyticsHolder
import com.solvarel.content.content.offerwithpricescreen.OfferMapper
import com.solvarel.content.content.offerwithpricescreen.OfferWithPriceRouter
import com.solvarel.content.model.business.ContentModel
import com.solvarel.content.model.business.LocalOfficialAccountModel
import com.solvarel.content.model.business.OfficialAccountFollowStatus
import com.solvarel.content.repositories.ContentsRepository
import com.solvarel.content.repositories.OfficialAccountsRepository
import com.solvarel.content.usecases.contents.FetchContentM4ByIdUseCase
import com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCase
import com.solvarel.payment.order.CreateOrderResult
import com.solvarel.payment.order.OrderInitiator
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import kotlin.collections.setOf
import okhttp3.HttpUrl

/**
 * offerId and officialAccountId are fixed per instance; analytics, the observe, the fetch and
 * order creation all use these constructor values rather than ids carried by actions.
 */
class OfferWithPriceInteractor(
    private val offerId: String,
    private val officialAccountId: String,
    private val scheduler: Scheduler,
    private val contentRepository: ContentsRepository,
    private val fetchContentM4ByIdUseCase: FetchContentM4ByIdUseCase,
    private val toggleFollowOfficialAccountUseCase: ToggleFollowOfficialAccountUseCase,
    private val officialAccountsRepository: OfficialAccountsRepository,
    private val router: OfferWithPriceRouter,
    private val initOrderUseCase: OrderInitiator,
    private val analyticsHolder: OfferScreenAnalyticsHolder,
    private val offerContentToViewModelMapper: OfferMapper
) : MVIInteractor<OfferWithPriceAction, OfferWithPriceResult> {

    /**
     * switchMap makes a repeated Init drop the previous observation and start again. The inner
     * switchMap means each new emission of the offer replaces the account observation, so the
     * follow status always belongs to the latest offer's officialAccountId. An error is logged and
     * becomes OfferLoaded(null), which also ends that observation until the next Init.
     */
    private val subscribeToOfferProcessor: ObservableTransformer<in OfferWithPriceAction.Init, out OfferWithPriceResult> =
        ObservableTransformer { upstream ->
            upstream.switchMap {
                // Runs synchronously in the switchMap lambda, so it fires once per Init even if
                // the repository never emits.
                analyticsHolder.trackOfferOpened(offerId, officialAccountId)
                contentRepository.observeContentById(offerId)
                    .switchMap { offer ->
                        observeLocalOfficialAccount(offer).map { pair ->
                            OfferWithPriceResult.OfferLoaded(
                                offerContentToViewModelMapper.map(pair.first, pair.second)
                            )
                        }
                    }
                    .onErrorReturn(ErrorLogMapper)
            }
        }

    /**
     * Typed to the base action so that both Init and FetchContent can compose it. Each compose
     * builds a separate switchMap, so a FetchContent does not cancel a fetch started by Init.
     * Because execute is turned into an Observable with an explicit result type, success adds
     * nothing after Loading, and failure gives Loading followed by OfferLoaded(null).
     */
    private val fetchContentProcessor =
        ObservableTransformer<OfferWithPriceAction, OfferWithPriceResult> { upstream ->
            upstream
                .switchMap {
                    fetchContentM4ByIdUseCase.execute(offerId)
                        .toObservable<OfferWithPriceResult>()
                        .startWith(OfferWithPriceResult.Loading)
                        .onErrorReturn(LoadErrorMapper)
                }
        }

    /**
     * switchMap disposes a pending toggle when a newer one arrives. A successful toggle emits no
     * result here; only a failure produces LoadingFollowingStateFinished through
     * FollowingStateErrorMapper.
     */
    private val toggleFollowProcessor =
            ObservableTransformer<OfferWithPriceAction.ToggleFollowOfficialAccount, OfferWithPriceResult> { upstream ->
                upstream.switchMap { action ->
                    toggleFollowOfficialAccountUseCase.execute(action.officialAccountId, action.isFollowing)
                        .toObservable<OfferWithPriceResult>()
                        .onErrorReturn(FollowingStateErrorMapper(action))
                }
            }

    /**
     * flatMapMaybe handles each OpenUrl on its own. When the callable returns null the Maybe is
     * empty, so the routed cases emit nothing. Example: a URL whose parsed host is in
     * AVAILABLE_HOSTS goes to openOfferUrl with no result, while an https URL on any other host
     * comes back as OfferWithPriceResult.OpenUrl.
     */
    private val openUrlProcessor: ObservableTransformer<in OfferWithPriceAction.OpenUrl, out OfferWithPriceResult> =
        ObservableTransformer { upstream ->
            upstream.flatMapMaybe { action ->
                Maybe.fromCallable {
                    // Only http(s) URLs parse, so an app link or a URL that fails to parse gives
                    // null here; the host check below then misses.
                    val uri: HttpUrl? = HttpUrl.parse(action.url)
                    // App links and known hosts are handled by the router; anything else goes back to the view
                    return@fromCallable when {
                        // The "" fallback means a URL with no ':' gives an empty scheme that never
                        // matches. The comparison ignores case. This check runs before the host
                        // check, so a URL with this scheme always takes the router.openUrl path.
                        action.url.substringBefore(':', "").equals("veonapp", ignoreCase = true) -> {
                            router.openUrl(action.url)
                            null
                        }
                        // When uri is null, contains(null) on this set of strings is false. The
                        // parsed host must equal a listed entry exactly, so subdomains of a listed
                        // host fall through to the else branch.
                        AVAILABLE_HOSTS.contains(uri?.host()) -> {
                            router.openOfferUrl(action.url)
                            null
                        }
                        else -> {
                            OfferWithPriceResult.OpenUrl(action.url)
                        }
                    }
                }
            }
        }

    /**
     * Skips the scheme and host checks and always hands the URL to router.openUrl. A Completable
     * emits no items, so no result reaches the view.
     */
    private val forceOpenUrlProcessor: ObservableTransformer<in OfferWithPriceAction.ForceOpenUrl, out OfferWithPriceResult> =
        ObservableTransformer { upstream ->
            upstream
                .flatMapCompletable { action ->
                    Completable.fromCallable { router.openUrl(action.url) }
                }
                .toObservable<OfferWithPriceResult>()
        }

    /**
     * Side effect only. The router call runs when the Completable is subscribed, once for each
     * GoBack action.
     */
    private val goBackProcessor =
        ObservableTransformer<OfferWithPriceAction.GoBack, OfferWithPriceResult> { upstream ->
            upstream.flatMapCompletable { Completable.fromCallable { router.goBack() } }
                .toObservable<OfferWithPriceResult>()
        }

    /**
     * Like goBackProcessor, each ShareOffer action calls router.shareOffer once and emits nothing.
     */
    private val shareOfferProcessor =
        ObservableTransformer<OfferWithPriceAction.ShareOffer, OfferWithPriceResult> { upstream ->
            upstream.flatMapCompletable { Completable.fromCallable { router.shareOffer() } }
                .toObservable<OfferWithPriceResult>()
        }

    /**
     * Uses the account id carried by the action, not the constructor's officialAccountId.
     */
    private val openOfficialAccountProcessor =
        ObservableTransformer<OfferWithPriceAction.OpenOfficialAccount, OfferWithPriceResult> { upstream ->
            upstream
                .flatMapCompletable {
                    Completable.fromCallable { router.openOfficialAccount(it.officialAccountId) }
                }
                .toObservable<OfferWithPriceResult>()
        }

    /**
     * switchMap means a newer RequestOrder discards the outcome of one still pending. Each
     * CreateOrderResult case maps to one result. Checkout opens payment and emits OrderSuccess.
     * Failed emits OrderFailure only. Error opens the receipt for the returned orderId and emits
     * GetLastState. Declined opens the returned URL and emits GetLastState.
     */
    private val requestOrderProcessor =
        ObservableTransformer<OfferWithPriceAction.RequestOrder, OfferWithPriceResult> { upstream ->
            upstream
                .switchMap {
                    // Tracked before the order is started, so a request still counts even if
                    // initiation fails.
                    analyticsHolder.trackOrderRequested(offerId, officialAccountId)
                    initOrderUseCase.initiateOrder(offerId).toObservable()
                }
                .map { createdOrderResult ->
                    when (createdOrderResult) {
                        is CreateOrderResult.Checkout -> {
                            router.goToPayment(createdOrderResult.checkoutOrder)
                            OfferWithPriceResult.OrderSuccess
                        }
                        is CreateOrderResult.Failed -> OfferWithPriceResult.OrderFailure
                        is CreateOrderResult.Error -> {
                            router.openOrderReceipt(createdOrderResult.orderId)
                            OfferWithPriceResult.GetLastState
                        }
                        is CreateOrderResult.Declined -> {
                            router.openUrl(createdOrderResult.url)
                            OfferWithPriceResult.GetLastState
                        }
                    }
                }
        }

    private val viewOrdersProcessor =
            ObservableTransformer<OfferWithPriceAction.ViewOrdersHistory, OfferWithPriceResult> { upstream ->
                upstream.flatMapCompletable { Completable.fromCallable { router.goToPaymentHistory() } }
                    .toObservable<OfferWithPriceResult>()
            }

    private val viewOrderReceiptProcessor =
            ObservableTransformer<OfferWithPriceAction.ViewOrderReceipt, OfferWithPriceResult> { upstream ->
                upstream
                    .flatMapCompletable { Completable.fromCallable { router.openOrderReceipt(it.orderId) } }
                    .toObservable<OfferWithPriceResult>()
            }


    /**
     * Pairs the offer with the follow status of the account named by the offer itself, which may
     * differ from the constructor's officialAccountId.
     */
    private fun observeLocalOfficialAccount(offerContentModel: ContentModel): Observable<Pair<ContentModel, OfficialAccountFollowStatus>> =
        officialAccountsRepository
            .observeLocalOfficialAccountBy(offerContentModel.officialAccountId)
            .map(FollowStatePairMapper(offerContentModel))

    /**
     * publish subscribes to the upstream once and shares it with all branches, and each ofType
     * branch sees every action. Init is listed twice so that one action drives both the observe
     * and the fetch. observeOn(scheduler) makes the processors' synchronous side effects
     * (analytics, router calls in fromCallable) start on that scheduler.
     */
    override fun actionProcessor() = ObservableTransformer<OfferWithPriceAction, OfferWithPriceResult> {
        it
            .observeOn(scheduler)
            .publish { shared ->
                Observable.merge(
                    listOf(
                        shared.ofType(OfferWithPriceAction.Init::class.java).compose(subscribeToOfferProcessor),
                        shared.ofType(OfferWithPriceAction.Init::class.java).compose(fetchContentProcessor),
                        shared.ofType(OfferWithPriceAction.GetLastState::class.java)
                            .map(GetLastStateMapper),
                        shared.ofType(OfferWithPriceAction.ToggleFollowOfficialAccount::class.java)
                            .compose(toggleFollowProcessor),
                        shared.ofType(OfferWithPriceAction.OpenUrl::class.java).compose(openUrlProcessor),
                        shared.ofType(OfferWithPriceAction.ForceOpenUrl::class.java)
                            .compose(forceOpenUrlProcessor),
                        shared.ofType(OfferWithPriceAction.GoBack::class.java).compose(goBackProcessor),
                        shared.ofType(OfferWithPriceAction.ShareOffer::class.java)
                            .compose(shareOfferProcessor),
                        shared.ofType(OfferWithPriceAction.FetchContent::class.java).compose(fetchContentProcessor),
                        shared.ofType(OfferWithPriceAction.OpenOfficialAccount::class.java)
                            .compose(openOfficialAccountProcessor),
                        shared.ofType(OfferWithPriceAction.RequestOrder::class.java)
                            .compose(requestOrderProcessor),
                        shared.ofType(OfferWithPriceAction.ViewOrdersHistory::class.java)
                            .compose(viewOrdersProcessor),
                        shared.ofType(OfferWithPriceAction.ViewOrderReceipt::class.java)
                            .compose(viewOrderReceiptProcessor)
                    )
                )
            }
    }

    /**
     * Echoes a GetLastState action straight back as the matching result, with no other work.
     */
    private object GetLastStateMapper : Function<OfferWithPriceAction.GetLastState, OfferWithPriceResult.GetLastState> {
        override fun apply(it: OfferWithPriceAction.GetLastState): OfferWithPriceResult.GetLastState = OfferWithPriceResult.GetLastState
    }

    /**
     * Logs the full exception, then emits OfferLoaded(null) so the observe branch finishes with an
     * empty view model instead of an error.
     */
    private object ErrorLogMapper : Function<Throwable, OfferWithPriceResult.OfferLoaded> {
        override fun apply(it: Throwable): OfferWithPriceResult.OfferLoaded {
            Logger.logException(it)
            return OfferWithPriceResult.OfferLoaded(null)
        }
    }

    /**
     * Logs only the message text, unlike ErrorLogMapper, and emits the same OfferLoaded(null)
     * fallback.
     */
    private object LoadErrorMapper : Function<Throwable, OfferWithPriceResult.OfferLoaded> {
        override fun apply(it: Throwable): OfferWithPriceResult.OfferLoaded {
            Logger.logError("Fetching OfferWithPrice failed with error: %s", it.localizedMessage)
            return OfferWithPriceResult.OfferLoaded(null)
        }

    }

    /**
     * Holds the failed action so the fallback can be built from it.
     */
    private class FollowingStateErrorMapper(
        private val action: OfferWithPriceAction.ToggleFollowOfficialAccount
    ) : Function<Throwable, OfferWithPriceResult.LoadingFollowingStateFinished> {
        /**
         * The status follows action.isFollowing (true → TRUE, false → FALSE), and false is always
         * passed as the second argument.
         */
        override fun apply(it: Throwable): OfferWithPriceResult.LoadingFollowingStateFinished =
            OfferWithPriceResult.LoadingFollowingStateFinished(
                if (action.isFollowing) OfficialAccountFollowStatus.TRUE
                else OfficialAccountFollowStatus.FALSE, false
            )
    }

    private class FollowStatePairMapper(
        private val content: ContentModel
    ) : Function<Optional<LocalOfficialAccountModel>, Pair<ContentModel, OfficialAccountFollowStatus>> {
        /**
         * The when covers both Optional cases. A missing local account counts as not followed.
         */
        override fun apply(it: Optional<LocalOfficialAccountModel>): Pair<ContentModel, OfficialAccountFollowStatus> =
            when (it) {
                // Example: no stored account for the offer's officialAccountId gives the pair
                // (content, FALSE).
                None -> Pair(content, OfficialAccountFollowStatus.FALSE)
                is Some -> Pair(content, it.value.status)
            }
    }

    /**
     * Its only member is AVAILABLE_HOSTS, which is read by openUrlProcessor.
     */
    private companion object {
        /**
         * Parsed URL hosts that go to router.openOfferUrl. Matching is exact string equality
         * against these entries.
         */
        val AVAILABLE_HOSTS = setOf(
            "veon.gamepix.com",
            "int-dev.buttonhub.com",
            "int-uat.buttonhub.com",
            "int.buttonhub.com",
        )
    }
}
