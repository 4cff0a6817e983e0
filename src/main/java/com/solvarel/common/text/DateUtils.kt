/*
 * Formats durations as clock-style strings, formats epoch milliseconds as day, month and year
 * dates, and answers calendar-day questions. Each day check loads one instant into a calendar from
 * calendarInstance() and reads its fields, then reloads the same calendar with the other instant
 * and compares. The formatters build new Formatter or SimpleDateFormat objects on every call.
 */
package com.solvarel.common.text

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateUtils {

    @JvmStatic
    fun formatTime(millis: Long): String {
        // Takes whole hours first, then minutes and seconds of what remains; e.g. 3,725,000 ms
        // gives 1 h, 2 min and 5 s, printed as 01:02:05.
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(millis - TimeUnit.HOURS.toMillis(hours))
        val seconds = TimeUnit.MILLISECONDS.toSeconds(
            millis - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes)
        )
        val formatBuilder = StringBuilder(8)
        val formatter = Formatter(formatBuilder, Locale.getDefault())
        // Hours appear only when at least one full hour exists, so 65,000 ms gives 01:05; hours
        // are not capped, so 100 hours prints as 100.
        return if (hours > 0) {
            formatter.format("%1\$02d:%2\$02d:%3\$02d", hours, minutes, seconds).toString()
        } else {
            formatter.format("%1\$02d:%2\$02d", minutes, seconds).toString()
        }
    }

    @JvmStatic
    fun formatSecondsTime(timeInSeconds: Long): String {
        // Same split as formatTime for a value already in seconds; e.g. 3725 gives 01:02:05 and 59
        // gives 00:59.
        val hours: Long = TimeUnit.SECONDS.toHours(timeInSeconds)
        val minutes: Long = TimeUnit.SECONDS.toMinutes(timeInSeconds - TimeUnit.HOURS.toSeconds(hours))
        val seconds: Long = TimeUnit.SECONDS.toSeconds(
            timeInSeconds - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minutes)
        )
        val formatBuilder = StringBuilder(8)
        val formatter = Formatter(formatBuilder, Locale.getDefault())
        return if (hours > 0) {
            formatter.format("%1\$02d:%2\$02d:%3\$02d", hours, minutes, seconds).toString()
        } else {
            formatter.format("%1\$02d:%2\$02d", minutes, seconds).toString()
        }
    }

    @JvmStatic
    fun formatDateToSimpleFormat(millis: Long): String {
        // Uses the default locale and default time zone, so the same instant can print as a
        // different date on another device.
        return SimpleDateFormat(
            "dd.MM.yyyy",
            Locale.getDefault()
        ).format(Date(millis))
    }

    @JvmStatic
    fun formatDateToSimpleFormatWithSlashes(millis: Long): String {
        return SimpleDateFormat(
            "dd/MM/yyyy",
            Locale.getDefault()
        ).format(Date(millis))
    }

    @JvmStatic
    fun isToday(millis: Long): Boolean {
        val calendar = calendarInstance()
        calendar.timeInMillis = millis
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // The calendar is reused for the current time, so the fields of millis must be read before
        // this line.
        calendar.timeInMillis = System.currentTimeMillis()
        return year == calendar.get(Calendar.YEAR)
                && month == calendar.get(Calendar.MONTH)
                && day == calendar.get(Calendar.DAY_OF_MONTH)
    }

    @JvmStatic
    fun isYesterday(millis: Long): Boolean {
        val calendar = calendarInstance()
        calendar.timeInMillis = millis
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.timeInMillis = System.currentTimeMillis()
        // Calendar.add rolls over month and year boundaries, so on 1 January the target becomes 31
        // December of the previous year.
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        return year == calendar.get(Calendar.YEAR)
                && month == calendar.get(Calendar.MONTH)
                && day == calendar.get(Calendar.DAY_OF_MONTH)
    }

    @JvmStatic
    fun resetTime(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    @JvmStatic
    fun getTimezoneOffsetInSeconds(): Long {
        val tz: TimeZone = TimeZone.getDefault()
        return millisToSeconds(tz.rawOffset.toLong()) // Offset from default time zone with no DST (summer time)
    }

    @JvmStatic
    fun millisToSeconds(timeInMillis: Long): Long {
        return TimeUnit.MILLISECONDS.toSeconds(timeInMillis)
    }

    @JvmStatic
    fun isSameDay(millis1: Long, millis2: Long): Boolean {
        val calendar = calendarInstance()
        calendar.timeInMillis = millis1
        val year1 = calendar.get(Calendar.YEAR)
        val dayOfYear1 = calendar.get(Calendar.DAY_OF_YEAR)
        calendar.timeInMillis = millis2
        val year2 = calendar.get(Calendar.YEAR)
        val dayOfYear2 = calendar.get(Calendar.DAY_OF_YEAR)
        // The year must match as well, because the same day of year recurs every year.
        return year1 == year2 && dayOfYear1 == dayOfYear2
    }

}
