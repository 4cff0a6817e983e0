/*
 * Turns order history actions into results on the io scheduler, one upstream subscription shared
 * by three branches. Init, Retry and Refresh each start a load that shows progress first, or the
 * refresh indicator for Refresh. The load then gives the sorted orders, Empty, Unavailable or
 * Error. OpenOrder asks the router for a receipt and emits no result, while Load and Back give
 * Reset.
 */
package com.solvarel.payment.order.history

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.payment.order.history.list.OrderHistoryItemWrapper
import com.solvarel.payment.order.history.list.OrderHistoryItemWrapperComparator
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import retrofit2.HttpException
import timber.log.Timber
import java.net.HttpURLConnection

/**
 * Loads the user's orders (headers and items, sorted by the comparator) and opens a receipt.
 * A failed load gives Error, or Unavailable when the server says the history is not offered.
 */
class OrdersHistoryInteractor(
    private val getOrdersHistoryUseCase: GetOrdersHistoryUseCase,
    private val ordersHistoryRouter: OrdersHistoryRouter,
    private val comparator: OrderHistoryItemWrapperComparator,
    private val ioScheduler: Scheduler
) : MVIInteractor<OrdersHistoryAction, OrdersHistoryResult> {

    /**
     * switchMap drops an unfinished load when a new load action arrives. For example, a Refresh
     * during Init's load leaves only ShowRefreshing and the Refresh outcome.
     */
    private val loadProcessor =
        ObservableTransformer<OrdersHistoryAction, OrdersHistoryResult> { actions ->
            actions.switchMap { action ->
                loadOrders().startWith(
                    if (action is OrdersHistoryAction.Refresh) OrdersHistoryResult.ShowRefreshing
                    else OrdersHistoryResult.ShowProgress
                )
            }
        }

    /**
     * Each open is its own Completable that calls the router on the io thread. It only completes,
     * so it adds nothing to the results.
     */
    private val openOrderProcessor =
        ObservableTransformer<OrdersHistoryAction.OpenOrder, OrdersHistoryResult> { actions ->
            actions.flatMapCompletable {
                Completable.fromAction { ordersHistoryRouter.openOrderReceipt(it.orderId) }
            }.toObservable()
        }

    /**
     * Without publish, each of the three branches would subscribe to the upstream on its own.
     */
    override fun actionProcessor(): ObservableTransformer<in OrdersHistoryAction, out OrdersHistoryResult> =
        ObservableTransformer<OrdersHistoryAction, OrdersHistoryResult> { upstream ->
            upstream.observeOn(ioScheduler)
                .publish { shared ->
                    Observable.merge(
                        listOf(
                            shared.filter {
                                it is OrdersHistoryAction.Init || it is OrdersHistoryAction.Retry ||
                                        it is OrdersHistoryAction.Refresh
                            }.compose(loadProcessor),
                            shared.ofType(OrdersHistoryAction.OpenOrder::class.java).compose(openOrderProcessor),
                            shared.filter { it is OrdersHistoryAction.Load || it is OrdersHistoryAction.Back }
                                .map { OrdersHistoryResult.Reset }
                        )
                    )
                }
        }

    /**
     * The use case's Single becomes one result: an empty list gives Empty, anything else is sorted
     * with the comparator into OrdersLoaded.
     */
    private fun loadOrders(): Observable<OrdersHistoryResult> =
        getOrdersHistoryUseCase.execute()
            .map<OrdersHistoryResult> { orders: List<OrderHistoryItemWrapper> ->
                if (orders.isEmpty()) OrdersHistoryResult.Empty
                else OrdersHistoryResult.OrdersLoaded(orders.sortedWith(comparator))
            }
            .doOnError(Timber::e)
            .onErrorReturn {
                // Every error is logged first. An HTTP 404 means the history is not offered
                // (Unavailable), and any other failure, network ones included, gives Error.
                if (it is HttpException && it.code() == HttpURLConnection.HTTP_NOT_FOUND) OrdersHistoryResult.Unavailable
                else OrdersHistoryResult.Error
            }
            .toObservable()
}
