/*
 * Extends the sticker view model with the message's delivery status, which the outgoing layout
 * renders and checks for a send error.
 */
package com.solvarel.chat.details.adapter.layouts.stickers

import com.solvarel.chat.details.adapter.CommonParams
import com.solvarel.chat.details.adapter.DeliveryStatus

class OutgoingStickerViewModel(stickerId: String?, commonParams: CommonParams)
    : StickerViewModel(stickerId, commonParams) {

    val deliveryStatus: DeliveryStatus = commonParams.message.deliveryStatus
}
