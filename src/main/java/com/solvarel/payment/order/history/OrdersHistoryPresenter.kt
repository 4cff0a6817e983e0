/*
 * Connects the orders-history screen to the MVI base presenter by supplying an intention-to-action
 * mapping, a state reducer and default values. Each user intention becomes one interactor action.
 * Each interactor result is then folded into the previous OrdersHistoryState to produce the next
 * state.
 */
package com.solvarel.payment.order.history

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class OrdersHistoryPresenter(interactor: OrdersHistoryInteractor) :
        MVIBasePresenter<OrdersHistoryIntention, OrdersHistoryState, OrdersHistoryAction, OrdersHistoryResult>(
                interactor
        ) {


    /**
     * The mapping is one-to-one. OrderClicked is the only intention carrying data, passing its
     * orderId into OpenOrder, and Cancel maps to Back.
     */
    private object IntentionToActionMapper : Function1<OrdersHistoryIntention, OrdersHistoryAction> {

        override fun invoke(intention: OrdersHistoryIntention): OrdersHistoryAction {
            return when (intention) {
                is OrdersHistoryIntention.Initial -> OrdersHistoryAction.Init
                is OrdersHistoryIntention.Refresh -> OrdersHistoryAction.Refresh
                is OrdersHistoryIntention.OrderClicked -> OrdersHistoryAction.OpenOrder(intention.orderId)
                is OrdersHistoryIntention.Load -> OrdersHistoryAction.Load
                is OrdersHistoryIntention.Retry -> OrdersHistoryAction.Retry
                is OrdersHistoryIntention.Cancel -> OrdersHistoryAction.Back
            }
        }
    }

    private object StateReducer : Function2<OrdersHistoryState, OrdersHistoryResult, OrdersHistoryState> {

        override fun invoke(state: OrdersHistoryState, result: OrdersHistoryResult): OrdersHistoryState {
            // ShowProgress, ShowRefreshing, Error and Reset copy the prior state, so earlier
            // fields such as loaded orders remain. Unavailable, Empty and OrdersLoaded build a
            // fresh state, so any field they do not name reverts to the constructor default.
            return when (result) {
                is OrdersHistoryResult.ShowProgress -> state.copy(showProgress = MviValue(true))
                is OrdersHistoryResult.ShowRefreshing -> state.copy(showRefreshing = MviValue(true))
                is OrdersHistoryResult.Error -> state.copy(
                        showGetOrdersError = MviValue(true),
                        showOrdersHistoryUnavailable = MviValue(false),
                        showOrdersHistoryEmpty = MviValue(false),
                        showProgress = MviValue(false),
                        showRefreshing = MviValue(false)
                )
                is OrdersHistoryResult.Unavailable -> OrdersHistoryState(
                        showOrdersHistoryUnavailable = MviValue(true),
                        showOrdersHistoryEmpty = MviValue(false),
                        showRefreshing = MviValue(false)
                )
                is OrdersHistoryResult.Empty -> OrdersHistoryState(
                        showOrdersHistoryUnavailable = MviValue(false),
                        showOrdersHistoryEmpty = MviValue(true),
                        showProgress = MviValue(false),
                        showRefreshing = MviValue(false)
                )
                is OrdersHistoryResult.OrdersLoaded -> OrdersHistoryState(
                        orders = MviValue(result.orders),
                        showOrdersHistoryUnavailable = MviValue(false),
                        showOrdersHistoryEmpty = MviValue(false),
                        showProgress = MviValue(false),
                        showRefreshing = MviValue(false)
                )
                is OrdersHistoryResult.Reset -> state.copy()
            }
        }
    }

    /**
     * Each read of this property builds a new default state.
     */
    override val defaultState: OrdersHistoryState
        get() = OrdersHistoryState()

    /**
     * Load maps to OrdersHistoryAction.Load through IntentionToActionMapper.
     */
    override val lastStateIntention: OrdersHistoryIntention
        get() = OrdersHistoryIntention.Load

    /**
     * The object itself is a Function1, so it can be returned directly as the function type.
     */
    override fun intentionToActionMapper(): (intention: OrdersHistoryIntention) -> OrdersHistoryAction {
        return IntentionToActionMapper
    }

    override fun stateReducer(): (state: OrdersHistoryState, result: OrdersHistoryResult) -> OrdersHistoryState {
        return StateReducer
    }
}
