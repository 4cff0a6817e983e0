package com.solvarel.payment.option.list

import com.solvarel.payment.model.PaymentOption

sealed class OptionsListResult {
    data class Loaded(val items: List<LoadedOption>) : OptionsListResult()
    data class Failed(val error: Throwable) : OptionsListResult()
    object Loading : OptionsListResult()
    data class Navigate(val navigation: Navigation) : OptionsListResult()
    object Dismissed : OptionsListResult()
    object Cleared : OptionsListResult()

    /**
     * A saved option as loaded, with whether it is the user's preferred (default) one.
     */
    data class LoadedOption(val paymentOption: PaymentOption, val isPreferred: Boolean)

    sealed class Navigation {
        /** The list is empty: go on to adding a card. */
        object AddOption : Navigation()
    }
}
