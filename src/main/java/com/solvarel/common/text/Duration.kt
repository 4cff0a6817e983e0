/*
 * Holds a Calendar field code and an amount, and at construction computes the instants that amount
 * before and after the current time.
 */
package com.solvarel.common.text

import java.util.Calendar
import java.util.Date

data class Duration(
    internal val unit: Int,
    internal val value: Int
) {

    val ago = calculate(Date(), -value)

    val since = calculate(Date(), value)

    private fun calculate(from: Date, value: Int) =
        Calendar
            .getInstance()
            .also { it.time = from }
            .also { it.add(this@Duration.unit, value) }
            .time
}
