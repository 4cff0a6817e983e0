/*
 * Sorts list wrappers by ascending group order value; inside one group the header comes before all
 * items, and items run newest first by their order creation date.
 */
package com.solvarel.payment.order.history.list

import java.util.Comparator

class OrderHistoryItemWrapperComparator : Comparator<OrderHistoryItemWrapper> {
    override fun compare(o1: OrderHistoryItemWrapper, o2: OrderHistoryItemWrapper): Int {
        return if (o1.group() == o2.group()) {
            when {
                o1 is OrderHistoryItemWrapper.Header && o2 is OrderHistoryItemWrapper.Header -> 0
                o1 is OrderHistoryItemWrapper.Header -> -1
                o2 is OrderHistoryItemWrapper.Header -> 1
                else -> {
                    // Now sort by timestamps
                    val item1 = (o1 as OrderHistoryItemWrapper.Item).receipt
                    val item2 = (o2 as OrderHistoryItemWrapper.Item).receipt
                    // Arguments are swapped, so later dates sort earlier.
                    item2.orderCreatedAtDate.compareTo(item1.orderCreatedAtDate)
                }
            }
        } else {
            // Groups differ here; for example, order values 1 and 3 give -2, putting group 1
            // first.
            o1.group().order - o2.group().order
        }
    }
}
