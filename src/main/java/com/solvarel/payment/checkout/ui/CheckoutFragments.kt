package com.solvarel.payment.checkout.ui

import android.support.v4.app.Fragment

/**
 * The progress screen the payment activities show while they load.
 */
object CheckoutFragments {

    @JvmStatic
    fun newInstance(isOpaque: Boolean): Fragment = CheckoutProgressFragment.newInstance(isOpaque)

    @JvmStatic
    fun create(isOpaque: Boolean): Fragment = newInstance(isOpaque)
}
