package com.solvarel.content.content.offerwithpricescreen.mvi

import com.solvarel.common.mvi.MviValue
import com.solvarel.content.content.offerwithpricescreen.OfferViewModel

/**
 * content is null while the offer loads or when it could not be loaded; error, toastError and
 * openExternalUrl are shown once.
 */
data class OfferWithPriceState(
    val error: MviValue<Error>,
    val isLoading: Boolean,
    val content: OfferViewModel?,
    val navigateBack: Boolean,
    val toastError: MviValue<Error>,
    val openExternalUrl: MviValue<String> = MviValue.empty()
)
