/*
 * Turns 3-D Secure actions into results for the page. Load builds the GET or POST navigation and
 * remembers the payment. Process checks each visited URL for the return to the TermUrl and then
 * moves the order's routing state on. Reset only dismisses.
 */
package com.solvarel.payment.checkout.threeds

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.payment.checkout.OrderRoutingStateRepository
import com.solvarel.payment.checkout.OrderRoutingStateRepository.RoutingEvent
import com.solvarel.payment.model.PaymentResult
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

/**
 * Opens the issuer's page; when the page returns to the TermUrl the checkout follows the payment to
 * its result.
 */
class ThreeDSecureInteractor(
    private val orderRoutingStateRepository: OrderRoutingStateRepository,
    private val threeDsClient: ThreeDsClient,
    private val ioScheduler: Scheduler
) : MVIInteractor<ThreeDSecureAction, ThreeDSecureResult> {

    /** The payment whose issuer's page is open. */
    @Volatile private var loaded: ThreeDSecureAction.Load? = null

    /**
     * loaded is written before the navigation is built, so a later Process can name the payment. A
     * second Load replaces the first.
     */
    private val loadProcessor = ObservableTransformer<ThreeDSecureAction.Load, ThreeDSecureResult> { actions ->
        actions.doOnNext { loaded = it }.map { action ->
            when (val navigation = threeDsClient.navigationFor(action.threeDSecure)) {
                is ThreeDSecureNavigation.LoadNavigation -> ThreeDSecureResult.LoadPage(navigation.url)
                is ThreeDSecureNavigation.PostNavigation -> ThreeDSecureResult.PostPage(navigation.url, navigation.postData)
            }
        }
    }

    /**
     * URLs that are not the TermUrl produce no result at all; only the return yields Dismissed.
     */
    private val processProcessor = ObservableTransformer<ThreeDSecureAction.Process, ThreeDSecureResult> { actions ->
        actions.filter { threeDsClient.isCompletion(it.url) }
            .map<ThreeDSecureResult> {
                // Read once into a local because the volatile field may change. If no Load has
                // been seen, the routing state goes to Reset instead of Payment.
                val load = loaded
                // the payment is told that the page has returned and followed to its result
                orderRoutingStateRepository.dispatch(if (load == null) RoutingEvent.Reset
                    else RoutingEvent.Payment(load.paymentId, PaymentResult.ThreeDSecureRequired(load.paymentId, load.threeDSecure), null))
                ThreeDSecureResult.Dismissed
            }
    }

    /**
     * publish shares one upstream subscription among the three branches, so each action is handled
     * once, by the branch for its type. All work runs on ioScheduler, which is why loaded is
     * volatile.
     */
    override fun actionProcessor(): ObservableTransformer<in ThreeDSecureAction, out ThreeDSecureResult> =
        ObservableTransformer<ThreeDSecureAction, ThreeDSecureResult> { upstream ->
            upstream.observeOn(ioScheduler)
                .publish { shared ->
                    Observable.merge(
                        shared.ofType(ThreeDSecureAction.Load::class.java).compose(loadProcessor),
                        shared.ofType(ThreeDSecureAction.Process::class.java).compose(processProcessor),
                        shared.ofType(ThreeDSecureAction.Reset::class.java).map { ThreeDSecureResult.Dismissed }
                    )
                }
        }
}
