package com.solvarel.common.text

import java.util.Calendar

/** A calendar set to now, in the default time zone and locale. */
fun calendarInstance(): Calendar = Calendar.getInstance()
