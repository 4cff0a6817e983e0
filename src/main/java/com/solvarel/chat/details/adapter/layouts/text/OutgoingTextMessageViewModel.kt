/*
 * Adds the message's delivery status to the shared text message view model, so the outgoing layout
 * can pass it to its footer and check for send errors.
 */
package com.solvarel.chat.details.adapter.layouts.text

import android.content.Context
import com.solvarel.chat.details.adapter.CommonParams

internal class OutgoingTextMessageViewModel(context: Context, searchText: String, currentSearchItem: Int, searchPositions: Array<Int>?, isHtmlEnabled: Boolean, commonParams: CommonParams)
    : TextMessageViewModel(context, searchText, currentSearchItem, searchPositions, isHtmlEnabled, commonParams) {
    val deliveryStatus = commonParams.message.deliveryStatus
}
