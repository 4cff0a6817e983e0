package com.gojuno.koptional

// Either holds a value (Some) or holds none (None)
sealed class Optional<out T> {

    /**
     * None always maps to null; Some gives its value.
     */
    fun toNullable(): T? = when (this) {
        is Some -> value
        is None -> null
    }
}
