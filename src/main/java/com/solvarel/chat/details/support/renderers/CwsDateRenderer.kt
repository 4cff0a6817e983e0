package com.solvarel.chat.details.support.renderers

import android.view.View
import com.solrevik.button.stories.common.widget.TimeTextView
import java.util.Calendar
import java.util.Date

interface CwsDateRenderer {

    val dateView: TimeTextView

    val calendar: Calendar

    /**
     * A hidden date hides the view; a visible one without a date shows the view with no calendar.
     */
    fun renderDate(date: Date?, isDateVisible: Boolean) {
        if (!isDateVisible) {
            dateView.visibility = View.GONE
            return
        }
        if (date == null) {
            dateView.setCalendar(null)
        } else {
            // The one shared calendar is overwritten on every call rather than a new one being
            // made per row.
            calendar.time = date
            dateView.setCalendar(calendar)
        }
        dateView.visibility = View.VISIBLE
    }
}
