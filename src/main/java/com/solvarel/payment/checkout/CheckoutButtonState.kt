package com.solvarel.payment.checkout

/**
 * What the checkout button does: pay (enabled or not yet), go on to the CVV, or add a card.
 */
enum class CheckoutButtonState {
    WalletChooseCardMode,
    WalletPayMode,
    CardInputMode,
    NoCardAddedMode
}
