package com.solvarel.common.time

/**
 * The current time.
 */
interface Clock {
    /** Now, in epoch milliseconds. */
    fun now(): Long
}
