/*
 * Renders a message footer made of a time view and a delivery status icon, driven by the delivery
 * status. With no status both views are hidden. The listed sending and delivery statuses show the
 * matching icon together with the message time. A send error shows an alert icon and failed-resend
 * text in the error color in place of the time.
 */
package com.solvarel.chat.details.adapter.renderers

import android.view.View
import android.widget.ImageView
import com.solrevik.button.stories.common.widget.TimeTextView
import com.solvarel.chat.details.adapter.DateViewModel
import com.solvarel.chat.details.adapter.DeliveryStatus
import com.solvarel.chat.details.adapter.DeliveryStatusIcon
import com.solvarel.common.android.view.setTextColorCompat
import com.solvarel.veon.russia.R
import java.util.Calendar

interface MessageFooterRenderer {

    val dateView: TimeTextView

    val deliveryStatusView: ImageView

    /**
     * This Calendar is reused for every footer and receives the message date just before it is
     * handed to the time view.
     */
    val calendar: Calendar


    fun renderMessageFooter(dateViewModel: DateViewModel, deliveryStatus: DeliveryStatus) {
        when (deliveryStatus) {
            DeliveryStatus.NO_STATUS -> {
                dateView.visibility = View.GONE
                deliveryStatusView.visibility = View.GONE
            }

            DeliveryStatus.SEND_STARTED,
            DeliveryStatus.SUBMITTED,
            DeliveryStatus.SEND_COMPLETE,
            DeliveryStatus.DELIVERED,
            DeliveryStatus.READ -> {
                val deliveryStatusIcon = DeliveryStatusIcon.from(deliveryStatus)
                val iconRes = deliveryStatusIcon.iconRes
                deliveryStatusView.setImageResource(iconRes)
                deliveryStatusView.visibility = View.VISIBLE
                dateView.visibility = View.VISIBLE
                if (dateViewModel is DateViewModel.WithData) {
                    // The color is set back to the normal gray here because the send-error branch
                    // switches the same view to the error color.
                    dateView.setTextColorCompat(R.color.gray_chat_text)
                    val date = dateViewModel.date
                    if (date == null) {
                        dateView.setCalendar(null)
                    } else {
                        calendar.time = date
                        dateView.setCalendar(calendar)
                    }
                } else {
                    // A model without data still shows the time view, but with no calendar.
                    dateView.setCalendar(null)
                }
            }

            DeliveryStatus.SEND_ERROR -> {
                deliveryStatusView.setImageResource(R.drawable.ic_alert_circle_red)
                deliveryStatusView.visibility = View.VISIBLE
                // The calendar is cleared before the resend text is set on the time view.
                dateView.setCalendar(null)
                dateView.setTextColorCompat(R.color.error_text)
                dateView.setText(R.string.failed_resend)
                dateView.visibility = View.VISIBLE
            }
        }
    }
}
