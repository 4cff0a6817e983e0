package com.solvarel.userprofile

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Formats of the mute end date. SimpleDateFormat is not thread-safe, so each read gives a new one.
 */
object DateFormatter {
    val SIMPLE_DAY_OF_YEAR: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-DDD", Locale.getDefault())

    val MUTE_TIME_SAME_DAY: SimpleDateFormat
        get() = SimpleDateFormat("HH:mm", Locale.getDefault())

    val MUTE_TIME_OTHER_DAY: SimpleDateFormat
        get() = SimpleDateFormat("d MMM, HH:mm", Locale.getDefault())
}
