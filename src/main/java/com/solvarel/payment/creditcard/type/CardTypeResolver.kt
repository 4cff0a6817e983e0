/*
 * Maps an issuer name to a CardType by comparing the upper-cased input against each brand's
 * upper-cased name. Null input or a name that matches nothing returns UNKNOWN.
 */
package com.solvarel.payment.creditcard.type

class CardTypeResolver {
    fun getCardType(issuer: String?):CardType {
        // Underscores must appear as written, so "diners_club" gives DINERS_CLUB while "Diners
        // Club" and an empty string fall through to UNKNOWN. No branch checks for "Unknown"
        // itself, so that input also ends in the else.
        return if (issuer == null) {
            CardType.UNKNOWN
        } else if (issuer.toUpperCase() == "American_Express".toUpperCase()) {
            CardType.AMERICAN_EXPRESS
        } else if (issuer.toUpperCase() == "Discover".toUpperCase()) {
            CardType.DISCOVER
        } else if (issuer.toUpperCase() == "JCB".toUpperCase()) {
            CardType.JCB
        } else if (issuer.toUpperCase() == "Maestro".toUpperCase()) {
            CardType.MAESTRO
        } else if (issuer.toUpperCase() == "Master_Card".toUpperCase()) {
            CardType.MASTER_CARD
        } else if (issuer.toUpperCase() == "Visa".toUpperCase()) {
            CardType.VISA
        } else if (issuer.toUpperCase() == "Mir".toUpperCase()) {
            CardType.MIR
        } else if (issuer.toUpperCase() == "China_Union_Pay".toUpperCase()) {
            CardType.CHINA_UNION_PAY
        } else if (issuer.toUpperCase() == "Diners_Club".toUpperCase()) {
            CardType.DINERS_CLUB
        } else {
            CardType.UNKNOWN
        }
    }
}
