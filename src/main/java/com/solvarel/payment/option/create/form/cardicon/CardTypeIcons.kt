/*
 * Maps each card type to a large and a small icon drawable resource and exposes both lookups as
 * CardType extension functions. Several types without their own artwork share a default card
 * drawable in both tables.
 */
package com.solvarel.payment.option.create.form.cardicon

import com.solvarel.payment.creditcard.type.CardType
import com.solvarel.veon.russia.R

private val cardTypeToIcon: Map<CardType, Int> = mapOf(
        CardType.VISA to R.drawable.ic_card_entry_visa,
        CardType.MASTER_CARD to R.drawable.ic_card_entry_master,
        CardType.MAESTRO to R.drawable.ic_default_credit_card_image_vector,
        CardType.AMERICAN_EXPRESS to R.drawable.ic_card_entry_amex,
        CardType.DISCOVER to R.drawable.ic_default_credit_card_image_vector,
        CardType.JCB to R.drawable.ic_default_credit_card_image_vector,
        CardType.MIR to R.drawable.ic_card_entry_mir,
        CardType.CHINA_UNION_PAY to R.drawable.ic_default_credit_card_image_vector,
        CardType.DINERS_CLUB to R.drawable.ic_default_credit_card_image_vector,
        CardType.UNKNOWN to R.drawable.ic_default_credit_card_image_vector
)

/**
 * Throws a NullPointerException for any type missing from the table; for example, MAESTRO resolves
 * to the default card vector.
 */
fun CardType.iconRes(): Int {
    return cardTypeToIcon[this]!!
}

private val cardTypeToSmallIcon = mapOf(
        CardType.VISA to R.drawable.ic_card_entry_visa_small,
        CardType.MASTER_CARD to R.drawable.ic_card_entry_master_small,
        CardType.MAESTRO to R.drawable.ic_card_entry_card_default_vector_active,
        CardType.AMERICAN_EXPRESS to R.drawable.ic_card_entry_amex_small,
        CardType.DISCOVER to R.drawable.ic_card_entry_card_default_vector_active,
        CardType.JCB to R.drawable.ic_card_entry_card_default_vector_active,
        CardType.MIR to R.drawable.ic_card_entry_mir_small,
        CardType.CHINA_UNION_PAY to R.drawable.ic_card_entry_card_default_vector_active,
        CardType.DINERS_CLUB to R.drawable.ic_card_entry_card_default_vector_active,
        CardType.UNKNOWN to R.drawable.ic_card_entry_card_default_vector_active
)

/**
 * CardIconView uses this for its front face. As with iconRes, an unmapped type fails on the
 * non-null assertion; DISCOVER, for example, gets the active default vector.
 */
fun CardType.iconSmallRes(): Int {
    return cardTypeToSmallIcon[this]!!
}
