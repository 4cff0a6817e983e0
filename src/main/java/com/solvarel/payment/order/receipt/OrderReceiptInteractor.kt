/*
 * Turns receipt actions into results for the order receipt screen, moving work onto the injected
 * io scheduler first. The shared action stream is split by action type: Initial and Retry both
 * load the receipt through getOrderReceipt, CloseReceipt asks the router to close the screen, and
 * GetLastState maps straight to LastState. The per-type result streams are merged back into one
 * stream.
 */
package com.solvarel.payment.order.receipt

import com.solvarel.common.mvi.MVIInteractor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import timber.log.Timber

class OrderReceiptInteractor(
    private val getOrderReceiptUseCase: GetOrderReceiptUseCase,
    private val orderReceiptRouter: OrderReceiptRouter,
    private val ioScheduler: Scheduler
) : MVIInteractor<OrderReceiptAction, OrderReceiptResult> {

    private val initialProcessor =
        ObservableTransformer<OrderReceiptAction.Initial, OrderReceiptResult> { action ->
            action.flatMap { getOrderReceipt(it.orderId) }
        }

    private val retryProcessor = ObservableTransformer<OrderReceiptAction.Retry, OrderReceiptResult> { action ->
        action.flatMap { getOrderReceipt(it.orderId) }
    }

    private val closeReceiptOptionProcessor =
        ObservableTransformer<OrderReceiptAction.CloseReceipt, OrderReceiptResult> {
            // flatMapCompletable means closing emits no result and only performs navigation, so
            // the merged stream gets nothing from this branch.
            it.flatMapCompletable { Completable.fromAction { orderReceiptRouter.closeOrderReceipt() } }
                .toObservable()
        }

    /**
     * publish shares one upstream subscription among the four ofType branches, so each action
     * reaches exactly its matching branch.
     */
    override fun actionProcessor(): ObservableTransformer<in OrderReceiptAction, out OrderReceiptResult> =
        ObservableTransformer<OrderReceiptAction, OrderReceiptResult> { upstream ->
            upstream.observeOn(ioScheduler)
                .publish { multiAction ->
                    Observable.merge(
                        listOf(
                            multiAction.ofType(OrderReceiptAction.Initial::class.java).compose(initialProcessor),
                            multiAction.ofType(OrderReceiptAction.Retry::class.java)
                                .compose(retryProcessor),
                            multiAction.ofType(OrderReceiptAction.CloseReceipt::class.java)
                                .compose(closeReceiptOptionProcessor),
                            multiAction.ofType(OrderReceiptAction.GetLastState::class.java)
                                .map { OrderReceiptResult.LastState }
                        )
                    )
                }
        }

    /**
     * Emits ShowProgress first, then either ShowReceipt or Error. A failure is logged and replaced
     * with Error, so the merged action stream is not terminated and Retry still works.
     */
    private fun getOrderReceipt(orderId: String): Observable<OrderReceiptResult> =
        getOrderReceiptUseCase.execute(orderId)
            .map<OrderReceiptResult> { OrderReceiptResult.ShowReceipt(it) }
            .doOnError(Timber::e)
            .onErrorReturnItem(OrderReceiptResult.Error)
            .toObservable()
            .startWith(OrderReceiptResult.ShowProgress)
}
