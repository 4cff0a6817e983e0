package com.solvarel.payment.config.remote

/**
 * Payment settings that come with the remote configuration: whether payments are offered and the
 * help page shown when a payment fails, per country.
 */
data class PaymentConfig(
    val paymentsEnabled: Boolean,
    val faqLinks: Map<String, String>,
    val defaultFaqLink: String
) {
    fun faqLinkFor(countryCode: String?): String =
        countryCode?.let { faqLinks[it.toLowerCase()] } ?: defaultFaqLink
}
