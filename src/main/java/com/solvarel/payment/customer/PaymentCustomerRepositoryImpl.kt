/*
 * Fetches the customer token by returning the API's customerToken Single as is, so its errors and
 * subscription behaviour are the API's own.
 */
package com.solvarel.payment.customer

import com.solvarel.payment.api.PaymentOptionsApi
import com.solvarel.payment.model.CustomerToken
import io.reactivex.Single

internal class PaymentCustomerRepositoryImpl(
        val paymentOptionsApi: PaymentOptionsApi) : PaymentCustomerRepository {

    override fun getCustomerToken(): Single<CustomerToken> {
        return paymentOptionsApi.customerToken()
    }
}
