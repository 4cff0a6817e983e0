package com.solvarel.payment.email.change

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvarel.payment.checkout.CheckoutComponent

/**
 * Lets the user type the e-mail address the receipt goes to, inside the checkout. [inject] must run
 * before the fragment's view is made.
 */
class ChangeEmailFragment : Fragment() {

    private lateinit var checkoutComponent: CheckoutComponent

    fun inject(checkoutComponent: CheckoutComponent) {
        this.checkoutComponent = checkoutComponent
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        ChangeEmailLayout(inflater.context).apply { checkoutComponent.inject(this) }
}
