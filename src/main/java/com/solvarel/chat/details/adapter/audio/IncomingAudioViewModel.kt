/*
 * Builds the model for an incoming audio row. On top of the shared audio fields, it prepares a
 * NameViewModel from the message, its owner contact and the isOnTopOfGroup flag.
 */
package com.solvarel.chat.details.adapter.audio

import android.content.Context
import com.solrevik.button.db.model.CombinedContact
import com.solrevik.button.db.model.MediaContentItem
import com.solvarel.chat.details.adapter.CommonParams
import com.solvarel.chat.details.adapter.NameViewModel

class IncomingAudioViewModel(context: Context,
                             mediaContentItem: MediaContentItem?,
                             messageOwner: CombinedContact?,
                             commonParams: CommonParams)
    : AudioViewModel(mediaContentItem, commonParams) {

    /**
     * The context is used only to build this name model and is not kept as a field.
     */
    val nameViewModel: NameViewModel = NameViewModel.create(
            context,
            commonParams.message, messageOwner, commonParams.isOnTopOfGroup, true
    )
}
