package com.solvarel.chat.details.adapter.layouts.offers

import com.solvarel.chat.details.adapter.DateViewModel
import com.solvarel.chat.details.adapter.DeliveryStatus
import com.solvarel.chat.details.adapter.MessageBackgroundViewModel
import com.solvarel.chat.details.adapter.NameViewModel

/**
 * An offer whose content is still loading: only the bubble and the sender's name are shown, with
 * no date and no delivery status.
 */
data class EmptyOfferViewModel(
    override val itemPosition: Int,
    override val nameViewModel: NameViewModel,
    override val messageBackground: MessageBackgroundViewModel
) : OfferViewModel(itemPosition, nameViewModel, messageBackground, DateViewModel.WithoutData, "", "", null, null, "",
    DeliveryStatus.NO_STATUS)
