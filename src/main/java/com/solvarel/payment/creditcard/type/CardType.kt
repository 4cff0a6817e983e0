/*
 * Lists the card brands, each with its allowed range of number lengths, the space positions used
 * for formatting and its CVV length. forValue turns a brand name back into a constant and falls
 * back to UNKNOWN.
 */
package com.solvarel.payment.creditcard.type

enum class CardType(
    val minCardLength: Long,
    val maxCardLength: Long,
    val cardFormatSpaces: IntArray,
    val cvvLength: Long
) {
    VISA(
        13L,
        19L,
        CardTypeConstants.getCardFormatSpaces4And10(),
        3L
    ),
    MASTER_CARD(
        16L,
        16L,
        CardTypeConstants.getCardFormatSpaces4And10(),
        3L
    ),
    MAESTRO(
        12L,
        19L,
        CardTypeConstants.getCardFormatSpaces4And10(),
        3L
    ),
    MIR(
        16L,
        19L,
        CardTypeConstants.getCardFormatSpaces4And10(),
        3L
    ),
    /**
     * This is the only brand here with a fixed 15-digit length, a four-digit CVV and its own
     * spacing array.
     */
    AMERICAN_EXPRESS(
        15L,
        15L,
        CardTypeConstants.getCardFormatSpaces4And8And12(),
        4L
    ),
    DISCOVER(
        16L,
        19L,
        CardTypeConstants.getCardFormatSpaces4And10(),
        3L
    ),
    JCB(
        16L,
        16L,
        CardTypeConstants.getCardFormatSpaces4And10(),
        3L
    ),
    CHINA_UNION_PAY(
        16L,
        19L,
        CardTypeConstants.getCardFormatSpaces4And10(),
        3L
    ),
    DINERS_CLUB(
        16L,
        16L,
        CardTypeConstants.getCardFormatSpaces4And10(),
        3L
    ),
    /**
     * Fallback for unrecognised input, which accepts 12 to 19 digits with a three-digit CVV.
     */
    UNKNOWN(
        12L,
        19L,
        CardTypeConstants.getCardFormatSpaces4And10(),
        3L
    );

    companion object {
        /**
         * Null or blank input gives UNKNOWN, and so does any name that matches no constant when
         * case is ignored. For example, "master_card" returns MASTER_CARD but "MasterCard" does
         * not.
         */
        fun forValue(value: String?): CardType {
            if (value == null || value.isBlank()) {
                return UNKNOWN
            }
            for (type in CardType.values()) {
                if (type.name.equals(value, ignoreCase = true)) {
                    return type
                }
            }
            return UNKNOWN
        }
    }
}
