package com.solvarel.payment.checkout

import com.solvarel.payment.model.PaymentOptionWrapper
import com.solvarel.payment.model.PaymentResult
import com.solvarel.payment.model.OrderStatus
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Where the checkout of one order stands. The offer checkout screen follows stateStream() and
 * routes from it; the parts of the checkout move it on with the events they raise.
 */
class OrderRoutingStateRepository {

    private val subject: BehaviorSubject<RoutingEvent> = BehaviorSubject.createDefault(RoutingEvent.Empty)

    fun stateStream(): Observable<RoutingEvent> = subject.hide()

    fun setState(state: RoutingEvent) {
        subject.onNext(state)
    }

    fun route(event: RoutingEvent) = setState(event)

    fun dispatch(event: RoutingEvent) = setState(event)

    /** Adding a payment method goes back to choosing an option. */
    fun route(@Suppress("UNUSED_PARAMETER") event: RoutingEvent.EnterPaymentMethod) = setState(RoutingEvent.Cancelled)

    /** Once the email is entered (or its screen closed) the checkout form is shown again. */
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: RoutingEvent.EmailChanged) = setState(RoutingEvent.Empty)

    /** Tapping the chosen option goes to choosing another (the chooser opens). */
    fun postEvent(@Suppress("UNUSED_PARAMETER") event: RoutingEvent.Selected) = setState(RoutingEvent.Cancelled)

    /** Adding a payment method goes to the chooser too, which offers a new card. */
    fun postEvent(@Suppress("UNUSED_PARAMETER") event: RoutingEvent.Close) = setState(RoutingEvent.Cancelled)

    /**
     * The states of the checkout. The nested events below them (EnterPaymentMethod, EmailChanged,
     * Selected, Close) are not states: the repository turns each into one.
     */
    sealed class RoutingEvent {
        object Empty : RoutingEvent()
        object Reset : RoutingEvent()
        object Pay : RoutingEvent()
        data class Checkout(val checkoutId: String, val callbackUrl: String) : RoutingEvent()
        data class Payment(val paymentId: String, val result: PaymentResult, val orderStatus: OrderStatus?) : RoutingEvent()
        object Cancelled : RoutingEvent()
        data class Error(val error: Throwable) : RoutingEvent()

        object EnterPaymentMethod
        object EmailChanged
        data class Selected(val paymentOption: PaymentOptionWrapper)
        object Close
    }
}
