package com.solvarel.common.mvi

/**
 * A value of a view state that must be acted on only once (an error to show, a screen to open).
 * A state is rendered again after rotation or re-subscription; the value is handed out the first
 * time only. [get] without an owner reads it without consuming it.
 */
class MviValue<out T>(private val value: T?) {

    @Volatile
    private var consumed = false

    fun get(): T? = value

    /** The value, the first time it is asked for; null afterwards. */
    @Synchronized
    fun get(owner: Any?): T? {
        if (consumed) return null
        consumed = true
        return value
    }

    fun consume(owner: Any?): T? = get(owner)

    fun getIfNotConsumed(owner: Any?): T? = get(owner)

    fun valueFor(owner: Any?): T? = get(owner)

    fun isConsumed(): Boolean = consumed

    override fun toString() = "MviValue($value, consumed=$consumed)"

    companion object {
        @JvmStatic
        fun <T> empty(): MviValue<T> = MviValue(null)
    }
}

/** The same one-time value, under the name some states use. */
typealias OneShot<T> = MviValue<T>
