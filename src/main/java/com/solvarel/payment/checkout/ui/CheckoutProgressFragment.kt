/*
 * Builds the overlay's view from two fragment arguments, opacity and an optional string resource.
 * newInstance writes both into the arguments bundle and onCreateView reads them back, so the
 * settings survive the system re-creating the fragment.
 */
package com.solvarel.payment.checkout.ui

import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solvarel.veon.russia.R

/**
 * A progress indicator laid over a payment screen while it waits for the server, with an optional
 * text under it. An opaque one hides the screen below.
 */
class CheckoutProgressFragment : Fragment() {

    companion object {
        private const val OPAQUE_ARGUMENT_KEY = "opaque"
        private const val TEXT_ARGUMENT_KEY = "text"

        /**
         * A textRes of 0 means no text, so the caller can leave it out.
         */
        fun newInstance(isOpaque: Boolean, @StringRes textRes: Int = 0): CheckoutProgressFragment =
            CheckoutProgressFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(OPAQUE_ARGUMENT_KEY, isOpaque)
                    putInt(TEXT_ARGUMENT_KEY, textRes)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_checkout_progress, container, false)
        // If the arguments are missing, the overlay is a see-through scrim with no text.
        val isOpaque = arguments?.getBoolean(OPAQUE_ARGUMENT_KEY) ?: false
        val textRes = arguments?.getInt(TEXT_ARGUMENT_KEY) ?: 0
        view.setBackgroundResource(if (isOpaque) R.color.white else R.color.payment_progress_scrim)
        val text: TextView = view.findViewById<TextView>(R.id.checkout_progress_text)!!
        // For example, newInstance(true) stores 0, so the text view is GONE and takes no space
        // under the indicator.
        if (textRes != 0) {
            text.setText(textRes)
            text.visibility = View.VISIBLE
        } else {
            text.visibility = View.GONE
        }
        return view
    }
}
