/*
 * Reports whether an action was tracked less than the given interval ago; an action never tracked
 * reads as time zero.
 */
package com.solvarel.common.android.utils

import java.util.concurrent.TimeUnit

fun ActionTracker.isActionHappendWithin(action: String, interval: Long, unit: TimeUnit): Boolean {
    val timeNow = System.currentTimeMillis()
    val lastActionTIme = actionLastTimeInvoke(action)
    val delta = unit.toMillis(interval)
    return ((lastActionTIme + delta) > timeNow)
}
