/*
 * Builds the view model for call messages. It picks the ordinary or missed-call icon from the view
 * type, and passes the message text and the shared row parameters on to ContainerViewModel.
 */
package com.solvarel.chat.details.adapter.layouts.unsupported

import com.solvarel.chat.details.adapter.CommonParams
import com.solvarel.chat.details.adapter.ContainerViewModel
import com.solvarel.veon.russia.R

class UnsupportedMessageViewModel private constructor(
        val iconResId: Int = -1,
        val messageText: String? = null,
        val isMissedCall: Boolean = false,
        commonParams: CommonParams
) : ContainerViewModel(commonParams) {

    companion object {

        fun create(params: CommonParams): UnsupportedMessageViewModel {
            params.apply {
                return UnsupportedMessageViewModel(
                        // view types of the call messages
                        iconResId = when (viewType) {
                            // Types 5 and 105 get the call icon, and 14 and 114 the missed-call
                            // icon. Any other type throws, so only call rows can go through this
                            // factory.
                            5,
                            105 -> R.drawable.ic_call
                            14,
                            114 -> R.drawable.ic_call_missed
                            else -> throw IllegalArgumentException("Call Conversation Message Error")
                        },
                        messageText = message.text,
                        isMissedCall = viewType == 14 || viewType == 114,
                        commonParams = this)
            }
        }
    }
}
