package com.solvarel.common.time

import java.util.Calendar

/** Hands out calendars set to now. */
object CalendarProvider {

    @JvmStatic
    fun calendar(): Calendar = Calendar.getInstance()
}
