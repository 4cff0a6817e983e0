package com.solvarel.payment.order

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Holds the order being paid for the time of one checkout. Observers get the latest order pushed.
 */
class OrderRepository {

    private val orderSubject: BehaviorSubject<CheckoutOrder> = BehaviorSubject.create()

    fun pushOrder(order: CheckoutOrder) {
        orderSubject.onNext(order)
    }

    fun observeOrder(): Observable<CheckoutOrder> = orderSubject.hide()
}
