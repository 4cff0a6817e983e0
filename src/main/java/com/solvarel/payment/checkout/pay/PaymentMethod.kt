/*
 * Pays with an option created during this checkout. The order and request attributes are zipped
 * into a request that carries the option's nonce instead of a stored token. The payment is then
 * started and followed as in PayFlow, but without waiting for a confirmed security code.
 */
package com.solvarel.payment.checkout.pay

import com.solvarel.payment.checkout.ProvidePaymentRequestAttributesUseCase
import com.solvarel.payment.model.InitiatePaymentRequest
import com.solvarel.payment.model.JustCreatedPaymentOption
import com.solvarel.payment.model.PaymentFailedWithStatus
import com.solvarel.payment.model.PaymentResponse
import com.solvarel.payment.model.PaymentResult
import com.solvarel.payment.order.OrderRepository
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * Pays the current order with a card just added in the checkout: the payment starts with the
 * card's nonce (its security code went with it when it was tokenized) and is followed to a result.
 */
class PaymentMethod(
    private val observePaymentUseCase: ObservePaymentUseCase,
    private val paymentRepository: PaymentRepository,
    private val orderRepository: OrderRepository,
    private val providePaymentRequestAttributesUseCase: ProvidePaymentRequestAttributesUseCase,
    private val paymentErrorStatusResponseMapper: PaymentErrorStatusResponseMapper
) : PayWithNewOptionUseCase {

    /**
     * Each subscription reads the first order value and the attributes afresh, and no payment
     * starts if either fails. An accepted payment goes to observePaymentUseCase with its id,
     * status and 3-D Secure data. A refused one is turned into a result by
     * paymentErrorStatusResponseMapper without further calls.
     */
    override fun execute(justCreatedOption: JustCreatedPaymentOption): Single<PaymentResult> =
        Single.zip(
            orderRepository.observeOrder().firstOrError(),
            providePaymentRequestAttributesUseCase.execute(),
            BiFunction { order, attributes: InitiatePaymentRequest.Attributes ->
                InitiatePaymentRequest(order.orderId, paymentMethodNonce = justCreatedOption.paymentMethodNonce, attributes = attributes)
            }
        ).flatMap { request ->
            paymentRepository.initiatePayment(request).flatMap { response ->
                when (response) {
                    is PaymentResponse -> observePaymentUseCase.execute(response.paymentId, response.paymentStatus, response.threeDSecure)
                    is PaymentFailedWithStatus -> Single.just(paymentErrorStatusResponseMapper.map(response.status))
                }
            }
        }
}
