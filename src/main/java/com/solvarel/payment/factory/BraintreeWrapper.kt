package com.solvarel.payment.factory

import android.app.Activity
import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.Card
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import com.braintreepayments.api.models.CardBuilder
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * Tokenizes card details with Braintree, in the screen it was last attached to. Only a nonce
 * comes back; no payment is made here.
 */
class BraintreeWrapper {

    private var activityReference: WeakReference<Activity>? = null

    fun initialise(activity: Activity) {
        activityReference = WeakReference(activity)
    }

    fun attach(activity: Activity) {
        initialise(activity)
    }

    /**
     * Emits the payment method nonce of the card, or the error Braintree reports. Fails when no
     * screen is attached.
     */
    fun tokenize(clientToken: String, cardBuilder: CardBuilder): Single<String> =
        Single.create<String> { emitter ->
            val activity = activityReference?.get()
            if (activity == null || activity.isFinishing) {
                emitter.onError(IllegalStateException("No activity attached to tokenize the card"))
                return@create
            }
            val braintreeFragment = BraintreeFragment.newInstance(activity, clientToken)
            val nonceListener = PaymentMethodNonceCreatedListener { emitter.onSuccess(it.nonce) }
            val errorListener = BraintreeErrorListener { emitter.onError(it) }
            braintreeFragment.addListener(nonceListener)
            braintreeFragment.addListener(errorListener)
            emitter.setCancellable {
                braintreeFragment.removeListener(nonceListener)
                braintreeFragment.removeListener(errorListener)
            }
            Card.tokenize(braintreeFragment, cardBuilder)
        }.subscribeOn(AndroidSchedulers.mainThread())
            // the nonce goes on off the main thread: what follows it is a call to the backend
            .observeOn(Schedulers.io())
}
