package com.solvarel.payment.checkout.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solvarel.common.android.view.setVisible
import com.solvarel.payment.checkout.CheckoutErrorRouter
import com.solvarel.payment.checkout.OrderRoutingStateRepository
import com.solvarel.payment.checkout.OrderRoutingStateRepository.RoutingEvent
import com.solvarel.veon.russia.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Shown above the checkout sheet while the user fills it in. When the checkout ran into an error it
 * offers the payment help page. Its members come from the checkout component before it is added.
 */
class CheckoutFormFragment : Fragment() {

    lateinit var orderRoutingStateRepository: OrderRoutingStateRepository
    lateinit var errorRouter: CheckoutErrorRouter

    private var helpLink: TextView? = null
    private var subscription: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_checkout_form, container, false)
        helpLink = view.findViewById<TextView>(R.id.checkout_form_help_link)
        helpLink?.setOnClickListener { errorRouter.openFaqLink() }
        return view
    }

    override fun onStart() {
        super.onStart()
        subscription = orderRoutingStateRepository.stateStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { helpLink?.setVisible(it is RoutingEvent.Error) }
    }

    override fun onStop() {
        subscription?.dispose()
        super.onStop()
    }

    override fun onDestroyView() {
        helpLink = null
        super.onDestroyView()
    }
}
