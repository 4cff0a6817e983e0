/*
 * Builds a saved-option payment request from three sources that must each yield once: the current
 * order, a tokenized security code and the request attributes. It then starts the payment and
 * hands an accepted one to observePaymentUseCase. The call does not finish until the checkout has
 * stored a Confirmed code in ConfirmedCvvRepository.
 */
package com.solvarel.payment.checkout.pay

import com.solvarel.payment.checkout.ConfirmedCvvRepository
import com.solvarel.payment.checkout.ConfirmedCvvRepository.CvvConfirmation
import com.solvarel.payment.checkout.ProvidePaymentRequestAttributesUseCase
import com.solvarel.payment.model.InitiatePaymentRequest
import com.solvarel.payment.model.PaymentFailedWithStatus
import com.solvarel.payment.model.PaymentOption
import com.solvarel.payment.model.PaymentResponse
import com.solvarel.payment.model.PaymentResult
import com.solvarel.payment.order.OrderRepository
import io.reactivex.Single
import io.reactivex.functions.Function3

/**
 * Pays the current order with a saved option: waits for the security code confirmed in the
 * checkout, tokenizes it, starts the payment with the option's token and follows it to a result.
 */
class PayFlow(
    private val observePaymentUseCase: ObservePaymentUseCase,
    private val paymentRepository: PaymentRepository,
    private val orderRepository: OrderRepository,
    private val confirmedCvvRepository: ConfirmedCvvRepository,
    private val cvvTokenizer: CvvTokenizer,
    private val providePaymentRequestAttributesUseCase: ProvidePaymentRequestAttributesUseCase,
    private val paymentErrorStatusResponseMapper: PaymentErrorStatusResponseMapper
) : PayWithSavedOptionUseCase {

    /**
     * Nothing runs until the returned Single is subscribed. Each subscription reads the order, the
     * code and the attributes again and starts a new payment.
     */
    override fun execute(paymentOption: PaymentOption): Single<PaymentResult> {
        // The repository replays its latest value, so a code confirmed before this call is used at
        // once. Unconfirmed and Invalid are skipped while the chain waits for the next Confirmed.
        // Valid never appears here because confirm stores it as Confirmed.
        val cvvNonce = confirmedCvvRepository.observeConfirmations()
            .ofType(CvvConfirmation.Confirmed::class.java)
            .firstOrError()
            .flatMap { cvvTokenizer.tokenize(it.cvv) }
        // zip waits for all three and fails as soon as any one fails, so a tokenizer error ends
        // the payment before a request is sent. The request carries the option's stored token
        // together with the code's nonce.
        return Single.zip(
            orderRepository.observeOrder().firstOrError(),
            cvvNonce,
            providePaymentRequestAttributesUseCase.execute(),
            Function3 { order, nonce: String, attributes: InitiatePaymentRequest.Attributes ->
                InitiatePaymentRequest(order.orderId, paymentMethodToken = paymentOption.token, cvvNonce = nonce, attributes = attributes)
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
}
