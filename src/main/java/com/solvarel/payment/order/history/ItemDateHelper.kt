package com.solvarel.payment.order.history

import android.content.Context
import android.text.format.DateUtils

/**
 * Formats the date shown on an order history row in the device's locale and date settings.
 */
class ItemDateHelper(private val context: Context) {

    fun toItemDate(dateMillis: Long): String =
        DateUtils.formatDateTime(
            context,
            dateMillis,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME
        )
}
