/*
 * Adds Date and Calendar extensions that pass the date's epoch milliseconds, or the calendar
 * itself, to the matching DateUtils functions.
 */
@file:JvmName("DateExtensionsKt")

package com.solvarel.common.text

import java.util.Calendar
import java.util.Date

fun Date.isToday(): Boolean {
    return DateUtils.isToday(this.time)
}

fun Date.isYesterday(): Boolean {
    return DateUtils.isYesterday(this.time)
}

fun Date.isSameDay(timestamp: Long): Boolean {
    return DateUtils.isSameDay(this.time, timestamp)
}

fun Date.isSameDay(date: Date): Boolean {
    return isSameDay(date.time)
}

fun Calendar.resetTime() {
    DateUtils.resetTime(this)
}
