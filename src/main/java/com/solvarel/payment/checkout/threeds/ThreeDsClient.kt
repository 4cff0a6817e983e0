package com.solvarel.payment.checkout.threeds

import android.net.Uri
import com.solvarel.payment.model.HttpMethod
import com.solvarel.payment.model.ThreeDSecure
import java.net.URLEncoder

/**
 * Builds the request to the issuer's 3-D Secure page (PaReq, MD and the TermUrl the page returns
 * to) and recognises the return to the TermUrl.
 */
class ThreeDsClient {

    fun navigationFor(threeDSecure: ThreeDSecure): ThreeDSecureNavigation {
        val fields = listOfNotNull(
            threeDSecure.paReq?.let { PA_REQ to it },
            threeDSecure.md?.let { MD to it },
            TERM_URL to TERM_URL_VALUE
        )
        return when (threeDSecure.method) {
            HttpMethod.GET -> {
                val builder = Uri.parse(threeDSecure.acsUrl).buildUpon()
                fields.forEach { (name, value) -> builder.appendQueryParameter(name, value) }
                ThreeDSecureNavigation.LoadNavigation(builder.build().toString())
            }
            HttpMethod.POST -> ThreeDSecureNavigation.PostNavigation(
                threeDSecure.acsUrl,
                fields.joinToString("&") { (name, value) -> name + "=" + URLEncoder.encode(value, "UTF-8") }
            )
        }
    }

    /** True when the issuer's page has sent the user back: the 3-D Secure step is over. */
    fun isCompletion(url: String): Boolean = url.startsWith(TERM_URL_VALUE)

    companion object {
        const val PA_REQ = "PaReq"
        const val MD = "MD"
        const val TERM_URL = "TermUrl"
        const val TERM_URL_VALUE = "veonapp://payment/threedsecure/complete"
    }
}
