package com.solvarel.common.time

import java.util.Calendar

/** The calendar the date formatters read "now" from. */
object MillionCalendar {

    @JvmStatic
    fun getCalendar(): Calendar = Calendar.getInstance()
}
