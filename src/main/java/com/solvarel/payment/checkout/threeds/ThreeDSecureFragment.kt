/*
 * Hosts the 3-D Secure page of one payment. newInstance packs the payment id and the 3-D Secure
 * data into the arguments, and onCreateView unpacks them into a ThreeDSecureLayout and lets the
 * checkout component inject it.
 */
package com.solvarel.payment.checkout.threeds

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvarel.payment.checkout.CheckoutComponent
import com.solvarel.payment.model.ThreeDSecure

/**
 * Holds the issuer's 3-D Secure page of one payment. The checkout component must be set before the
 * fragment's view is made.
 */
class ThreeDSecureFragment : Fragment() {

    /**
     * This is a plain field, not kept in the arguments, so it must be set on each instance,
     * including a recreated one, before onCreateView; otherwise reading it throws.
     */
    private lateinit var checkoutComponent: CheckoutComponent

    fun setCheckoutComponent(checkoutComponent: CheckoutComponent) {
        this.checkoutComponent = checkoutComponent
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val args = requireNotNull(arguments) { "Use ThreeDSecureFragment.newInstance" }
        return ThreeDSecureLayout(inflater.context).apply {
            // Both values come only from newInstance. A missing id fails here with a
            // NullPointerException.
            paymentId = args.getString(ARG_PAYMENT_ID)!!
            threeDSecure = args.getSerializable(ARG_THREE_D_SECURE) as ThreeDSecure
            checkoutComponent.inject(this)
        }
    }

    companion object {
        private const val ARG_PAYMENT_ID = "payment_id"
        private const val ARG_THREE_D_SECURE = "three_d_secure"

        @JvmStatic
        fun newInstance(paymentId: String, threeDSecure: ThreeDSecure): ThreeDSecureFragment =
            ThreeDSecureFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PAYMENT_ID, paymentId)
                    putSerializable(ARG_THREE_D_SECURE, threeDSecure)
                }
            }
    }
}
