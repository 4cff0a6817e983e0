/*
 * Builds help dialogs for the card form but does not show them; the caller must call show(). Each
 * call creates a new dialog whose OK button dismisses it.
 */
package com.solvarel.payment.currency

import android.content.Context
import android.support.v7.app.AlertDialog
import com.solvarel.payment.creditcard.type.CardType
import com.solvarel.veon.russia.R

/**
 * Help dialogs of the card form. The security code help names the length for the card type
 * entered so far.
 */
class CardInfoDialogHelper {

    /**
     * Stays UNKNOWN until setCardType is called, and is only read by cvvHelpDialog.
     */
    private var cardType: CardType = CardType.UNKNOWN

    fun setCardType(cardType: CardType) {
        this.cardType = cardType
    }

    /**
     * American Express gets its own message; every other type, including UNKNOWN, gets the general
     * one. Set the type before building so the message matches the card.
     */
    fun cvvHelpDialog(context: Context): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(R.string.payment_card_form_cvv_help_title)
            .setMessage(
                if (cardType == CardType.AMERICAN_EXPRESS) R.string.payment_card_form_cvv_help_amex
                else R.string.payment_card_form_cvv_help
            )
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()

    fun expiryHelpDialog(context: Context): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(R.string.payment_card_form_expiry_help_title)
            .setMessage(R.string.payment_card_form_expiry_help)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
}
