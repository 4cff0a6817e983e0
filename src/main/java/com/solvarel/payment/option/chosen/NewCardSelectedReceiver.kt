package com.solvarel.payment.option.chosen

import android.content.Intent

/**
 * Takes the result of the screen that picks or adds a card for the checkout.
 */
interface NewCardSelectedReceiver {
    fun onNewCardSelected(resultCode: Int, newCardDataIntent: Intent?)
}
