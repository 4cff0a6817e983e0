package com.solvarel.chat.details.adapter.layouts.offers

import com.solvarel.chat.details.adapter.DateViewModel
import com.solvarel.chat.details.adapter.DeliveryStatus
import com.solvarel.chat.details.adapter.MessageBackgroundViewModel
import com.solvarel.chat.details.adapter.NameViewModel

/**
 * An offer whose content could not be had: the description says it is no longer available.
 */
data class OfferNotAvailableViewModel(
    override val itemPosition: Int,
    override val nameViewModel: NameViewModel,
    override val messageBackground: MessageBackgroundViewModel,
    override val description: CharSequence,
    override val deliveryStatus: DeliveryStatus
) : OfferViewModel(itemPosition, nameViewModel, messageBackground, DateViewModel.WithoutData, "", description, null,
    null, "", deliveryStatus)
