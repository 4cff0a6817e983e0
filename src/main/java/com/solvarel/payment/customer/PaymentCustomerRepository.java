/*
 * Contract for fetching a customer token as an RxJava 2 Single.
 */
package com.solvarel.payment.customer;

import com.solvarel.payment.model.CustomerToken;

import io.reactivex.Single;

public interface PaymentCustomerRepository {
    Single<CustomerToken> getCustomerToken();
}
