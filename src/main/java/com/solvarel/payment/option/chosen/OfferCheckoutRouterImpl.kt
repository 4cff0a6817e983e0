/*
 * Implements the checkout router by building Intents from the application Context and sending them
 * as commands to the navigator registered under SCREEN_NAME. The create and select screens are
 * started for a result with the request codes from OfferCheckoutRouter. Errors show a Toast, and
 * finishing hands back the payment result as an Intent extra. Each call uses ?. on the navigator,
 * so when none is registered under that name the command is dropped without notice.
 */
package com.solvarel.payment.option.chosen

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.solvarel.navigation.ActivityForResultCommand
import com.solvarel.navigation.GenericCommand
import com.solvarel.mvi.FinishWithResultCommand
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.payment.checkout.CheckoutOfferPaymentResult
import com.solvarel.payment.model.PaymentOptionWrapper
import com.solvarel.payment.option.create.CreateOptionActivity
import com.solvarel.payment.option.select.SelectPaymentOptionActivity
import com.solvarel.veon.russia.R

class OfferCheckoutRouterImpl(
    navigatorHolder: NavigatorHolder,
    private val appContext: Context
) : OfferCheckoutRouter(navigatorHolder) {

    /**
     * The navigator is looked up again on every call rather than kept, so one attached or detached
     * later is picked up.
     */
    private fun getNavigator() = navigatorHolder.getNavigator(SCREEN_NAME)

    override fun startCreateOption() {
        val intent = Intent(appContext, CreateOptionActivity::class.java).apply {
            // The extra keys in this file are plain string literals, so each receiving screen must
            // read exactly the same string.
            putExtra("is_in_sale_flow", true)
        }
        getNavigator()?.applyCommand(
            ActivityForResultCommand(
                CREATE_PAYMENT_OPTION_REQUEST_CODE,
                intent
            ))
    }

    override fun startSelectOption(paymentOptionWrapper: PaymentOptionWrapper) {
        val intent = Intent(appContext, SelectPaymentOptionActivity::class.java).apply {
            // This putExtra overload only compiles if PaymentOptionWrapper is Parcelable or
            // Serializable.
            putExtra("selected_payment_option", paymentOptionWrapper)
        }
        val command = ActivityForResultCommand(SELECT_PAYMENT_OPTION_REQUEST_CODE, intent)
        getNavigator()?.applyCommand(command)
    }

    override fun startSelectOption() {
        val intent = Intent(appContext, SelectPaymentOptionActivity::class.java)
        getNavigator()?.applyCommand(ActivityForResultCommand(SELECT_PAYMENT_OPTION_REQUEST_CODE, intent))
    }

    override fun showError(error: Throwable) {
        // The Toast is built with the activity the command supplies, not appContext, and shows
        // only a generic message; the Throwable's details are not displayed.
        getNavigator()?.applyCommand(GenericCommand { activity ->
            Toast.makeText(activity, R.string.generic_error_message_body_text_one, Toast.LENGTH_LONG).show()
        })
    }

    override fun finishCheckoutWithResult(paymentResult: CheckoutOfferPaymentResult) {
        // The Intent names no component; it only carries the result back under
        // "payment_result_object".
        val intent = Intent().apply {
            putExtra("payment_result_object", paymentResult)
        }
        getNavigator()?.applyCommand(FinishWithResultCommand(intent))
    }

}
