package com.solvarel.payment.checkout.pay

import io.reactivex.Single

/**
 * Turns the security code of a saved card into a nonce that can go with a payment.
 */
interface CvvTokenizer {
    fun tokenize(cvv: String): Single<String>
}
