package com.solvarel.payment.order.history

import com.solvarel.common.mvi.OneShot
import com.solvarel.common.mvi.ViewStateWithId
import com.solvarel.payment.order.history.list.OrderHistoryItemWrapper

/**
 * View state for orders history: the list items plus error, unavailable, empty, progress and
 * refreshing flags, each wrapped in OneShot and empty by default.
 */
data class OrdersHistoryState(
    val orders: OneShot<List<OrderHistoryItemWrapper>> = OneShot.empty(),
    val showGetOrdersError: OneShot<Boolean> = OneShot.empty(),
    val showOrdersHistoryUnavailable: OneShot<Boolean> = OneShot.empty(),
    val showOrdersHistoryEmpty: OneShot<Boolean> = OneShot.empty(),
    val showProgress: OneShot<Boolean> = OneShot.empty(),
    val showRefreshing: OneShot<Boolean> = OneShot.empty()
) : ViewStateWithId()
