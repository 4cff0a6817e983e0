package com.solvarel.common

/** The current time, in epoch milliseconds; replaceable where a fixed clock is needed. */
open class TimeProvider {
    open fun now(): Long = System.currentTimeMillis()

    /** The time to stamp on what is sent to the server. */
    open val serverTime: Long
        get() = now()
}
