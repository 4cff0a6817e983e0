/*
 * Maps view intentions one-to-one onto interactor actions and folds the interactor's results into
 * OrderReceiptState. Progress, error and receipt content are set by the reducer according to which
 * result arrives.
 */
package com.solvarel.payment.order.receipt

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class OrderReceiptPresenter(interactor: OrderReceiptInteractor)
    : MVIBasePresenter<OrderReceiptIntention, OrderReceiptState, OrderReceiptAction, OrderReceiptResult>(
    interactor
) {

    override val defaultState: OrderReceiptState
        get() = OrderReceiptState()

    /**
     * GetLastState becomes a LastState result, which the reducer turns into an unchanged copy of
     * the previous state.
     */
    override val lastStateIntention: OrderReceiptIntention
        get() = OrderReceiptIntention.GetLastState

    override fun intentionToActionMapper(): (OrderReceiptIntention) -> OrderReceiptAction =
        { intent ->
            when (intent) {
                is OrderReceiptIntention.Initial -> OrderReceiptAction.Initial(intent.orderId)
                is OrderReceiptIntention.Retry -> OrderReceiptAction.Retry(intent.orderId)
                is OrderReceiptIntention.GetLastState -> OrderReceiptAction.GetLastState
                is OrderReceiptIntention.CloseReceipt -> OrderReceiptAction.CloseReceipt
            }
        }

    /**
     * ShowReceipt builds a fresh state, which also drops any earlier showError. Error keeps the
     * previous receipt and only switches off progress. For example, after Error, a successful
     * Retry goes through ShowProgress and then ShowReceipt, which clears the error flag.
     */
    override fun stateReducer(): (OrderReceiptState, OrderReceiptResult) -> OrderReceiptState =
        { prevState, result ->
            when (result) {
                is OrderReceiptResult.ShowProgress ->
                    prevState.copy(showProgress = MviValue(true))
                is OrderReceiptResult.Error ->
                    prevState.copy(showProgress = MviValue(false), showError = MviValue(true))
                is OrderReceiptResult.ShowReceipt ->
                    OrderReceiptState(showProgress = MviValue(false), receipt = result.orderReceipt)
                is OrderReceiptResult.LastState -> prevState.copy()
            }
        }
}
