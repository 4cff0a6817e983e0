/*
 * Extends the shared audio view model with the message's delivery status, read once from the
 * common params when the model is built.
 */
package com.solvarel.chat.details.adapter.audio

import com.solrevik.button.db.model.MediaContentItem
import com.solvarel.chat.details.adapter.CommonParams
import com.solvarel.chat.details.adapter.DeliveryStatus

class OutgoingAudioViewModel(mediaContentItem: MediaContentItem?, commonParams: CommonParams) : AudioViewModel(mediaContentItem, commonParams) {
    val deliveryStatus: DeliveryStatus = commonParams.message.deliveryStatus
}
