package com.solvarel.chat.details.adapter.layouts.offers

import android.net.Uri
import com.solvarel.chat.details.adapter.DateViewModel
import com.solvarel.chat.details.adapter.DeliveryStatus
import com.solvarel.chat.details.adapter.MessageBackgroundViewModel
import com.solvarel.chat.details.adapter.NameViewModel

/**
 * An offer whose content was loaded: every field comes from the content model.
 */
data class DefaultOfferViewModel(
    override val itemPosition: Int,
    override val nameViewModel: NameViewModel,
    override val messageBackground: MessageBackgroundViewModel,
    override val dateViewModel: DateViewModel,
    override val title: CharSequence,
    override val description: CharSequence,
    override val iconUri: Uri?,
    override val imageUri: Uri?,
    override val validUntil: String,
    override val deliveryStatus: DeliveryStatus
) : OfferViewModel(itemPosition, nameViewModel, messageBackground, dateViewModel, title, description, iconUri,
    imageUri, validUntil, deliveryStatus)
