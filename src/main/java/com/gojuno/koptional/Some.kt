package com.gojuno.koptional

// Stand-in for koptional's Some: an Optional holding a value.
data class Some<out T>(val value: T) : Optional<T>() {
    override fun toString() = "Some($value)"
}
