/*
 * Adds the name display state to StickerViewModel for an incoming sticker; it is worked out once
 * at construction from the message, its owner and whether the message tops its group.
 */
package com.solvarel.chat.details.adapter.layouts.stickers

import android.content.Context
import com.solrevik.button.db.model.CombinedContact
import com.solvarel.chat.details.adapter.CommonParams
import com.solvarel.chat.details.adapter.NameViewModel

class IncomingStickerViewModel(context: Context, stickerId: String?, messageOwner: CombinedContact?, commonParams: CommonParams)
    : StickerViewModel(stickerId, commonParams) {

    val nameViewModel = NameViewModel.create(context, commonParams.message, messageOwner, commonParams.isOnTopOfGroup, true)
}
