/*
 * Enumerates the currency codes known to the payment model.
 */
package com.solvarel.payment.model.currency

enum class CurrencyType {
    EUR,
    USD,
    RUB,
    GEL,
    UAH,
    PKR,
    KZT,
    AMD,
    KGS,
    TJS,
    UZS,
    BDT,
    DZD
}
