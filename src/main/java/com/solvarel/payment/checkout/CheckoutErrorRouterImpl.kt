/*
 * Opens an FAQ page after a checkout error: the current identity's country code picks one of four
 * link strings, which is parsed into a URI and launched as a view intent.
 */
package com.solvarel.payment.checkout

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.solvarel.identity.IdentityRepository
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.veon.russia.R

class CheckoutErrorRouterImpl(
    navigatorHolder: NavigatorHolder,
    private val appContext: Context,
    private val identityRepository: IdentityRepository
) : CheckoutErrorRouter(navigatorHolder) {

    override fun openFaqLink() {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(getFaqLinkByMsisdn())
            // The application context is not an activity, so startActivity needs the intent to
            // start a new task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.also { appContext.startActivity(it) }
    }

    // Country-specific FAQ link, the global one for any other or unknown country
    private fun getFaqLinkByMsisdn(): String {
        // Matching is exact and case-sensitive, so a code such as "ru" gets the global link.
        return when (identityRepository.getIdentity().countryCode) {
            "RU" -> appContext.getString(R.string.payment_checkout_pay_error_faq_link_ru)
            "GE" -> appContext.getString(R.string.payment_checkout_pay_error_faq_link_ge)
            "IT" -> appContext.getString(R.string.payment_checkout_pay_error_faq_link_it)
            else -> appContext.getString(R.string.payment_checkout_pay_error_faq_link_global)
        }
    }
}
