package com.solvarel.payment.model

/**
 * Payment attributes of a "content" model: its official account, validity period (millis) and
 * country.
 */
data class MetaAttrsForPayments(
    val oaId: String,
    val validFromMillis: Long,
    val validToMillis: Long,
    val country: String
) : PaymentsMetaAttrs()
