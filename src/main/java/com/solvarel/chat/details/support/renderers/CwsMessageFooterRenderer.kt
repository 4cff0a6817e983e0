/*
 * Sets a chat message's date text and delivery-status icon from its delivery status. NO_STATUS
 * hides both views. DELIVERED, READ, SEND_STARTED, SEND_COMPLETE and SUBMITTED show the matching
 * status icon and either a gray formatted date or no date. SEND_ERROR shows a red alert icon and
 * error-colored resend text that runs the retry callback when tapped. The implementer's single
 * calendar is overwritten with each date before it is passed to the date view.
 */
package com.solvarel.chat.details.support.renderers

import android.view.View
import android.widget.ImageView
import com.solrevik.button.stories.common.widget.TimeTextView
import com.solvarel.chat.details.adapter.DeliveryStatus
import com.solvarel.chat.details.adapter.DeliveryStatusIcon
import com.solvarel.common.android.view.setTextColorCompat
import com.solvarel.veon.russia.R
import java.util.Calendar
import java.util.Date

interface CwsMessageFooterRenderer {

    val calendar: Calendar

    val dateView: TimeTextView

    val deliveryStatusView: ImageView

    fun renderMessageFooter(date: Date?,
                            hideDate: Boolean,
                            deliveryStatus: DeliveryStatus,
                            retryClickListener: () -> Unit) {
        when (deliveryStatus) {
            DeliveryStatus.NO_STATUS -> {
                dateView.visibility = View.GONE
                deliveryStatusView.visibility = View.GONE
                // Clearing the listener stops a view that last showed a failed message from still
                // triggering a retry.
                dateView.setOnClickListener(null)
            }
            DeliveryStatus.DELIVERED, DeliveryStatus.READ,
            DeliveryStatus.SEND_STARTED, DeliveryStatus.SEND_COMPLETE, DeliveryStatus.SUBMITTED -> {
                deliveryStatusView.setImageResource(DeliveryStatusIcon.from(deliveryStatus).iconRes)
                deliveryStatusView.visibility = View.VISIBLE
                dateView.visibility = View.VISIBLE
                // With hideDate the date is cleared, but the text color is not reset here.
                if (hideDate) {
                    dateView.setCalendar(null)
                } else {
                    dateView.setTextColorCompat(R.color.gray_chat_text)
                    if (date == null) {
                        dateView.setCalendar(null)
                    } else {
                        // Reuses the one calendar rather than creating a new one for each bind.
                        calendar.time = date
                        dateView.setCalendar(calendar)
                    }
                }
                // Same reset as NO_STATUS: only SEND_ERROR leaves the date view clickable.
                dateView.setOnClickListener(null)
            }
            DeliveryStatus.SEND_ERROR -> {
                deliveryStatusView.setImageResource(R.drawable.ic_alert_circle_red)
                deliveryStatusView.visibility = View.VISIBLE
                dateView.setCalendar(null)
                dateView.setTextColorCompat(R.color.error_text)
                dateView.setText(R.string.failed_resend)
                dateView.visibility = View.VISIBLE
                dateView.setOnClickListener { retryClickListener() }
            }
        }
    }

}
