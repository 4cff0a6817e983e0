/*
 * Turns a raw CVV into a Braintree token. It first fetches the customer's token, then tokenizes a
 * card that carries only the CVV, and delivers the result on the given scheduler.
 */
package com.solvarel.payment.cvv

import com.braintreepayments.api.models.CardBuilder
import com.solvarel.payment.checkout.pay.CvvTokenizer
import com.solvarel.payment.customer.PaymentCustomerRepository
import com.solvarel.payment.factory.BraintreeWrapper
import io.reactivex.Scheduler
import io.reactivex.Single

class BraintreeCvvTokenizer(
        private val customerRepository: PaymentCustomerRepository,
        private val braintreeWrapper: BraintreeWrapper,
        private val scheduler: Scheduler
) : CvvTokenizer {

	override fun tokenize(cvv: String): Single<String> {
		return customerRepository.getCustomerToken()
			.flatMap {
				braintreeWrapper.tokenize(
					it.token,
					CardBuilder()
						.cvv(cvv)
						.validate(false)
				)
			}
			.observeOn(scheduler)
	}
}
