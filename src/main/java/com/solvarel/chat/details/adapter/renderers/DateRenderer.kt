/*
 * Shows or hides a message's timestamp view based on a date view model. It reuses one Calendar
 * supplied by the implementer to hand dates to the time view.
 */
package com.solvarel.chat.details.adapter.renderers

import android.view.View
import com.solrevik.button.stories.common.widget.TimeTextView
import com.solvarel.chat.details.adapter.DateViewModel
import com.solvarel.common.android.view.setTextColorCompat
import com.solvarel.veon.russia.R
import java.util.Calendar

interface DateRenderer {

    val dateView: TimeTextView

    /**
     * This one shared instance is overwritten with each date before being passed on, so it does
     * not hold a per-message value.
     */
    val calendar: Calendar


    fun renderDate(dateViewModel: DateViewModel) {
        if (dateViewModel is DateViewModel.WithData) {
            dateView.setTextColorCompat(R.color.gray_chat_text)
            val date = dateViewModel.date
            if (date == null) {
                dateView.setCalendar(null)
            } else {
                calendar.time = date
                dateView.setCalendar(calendar)
            }
            dateView.visibility = View.VISIBLE
        } else {
            dateView.visibility = View.GONE
        }
    }
}
