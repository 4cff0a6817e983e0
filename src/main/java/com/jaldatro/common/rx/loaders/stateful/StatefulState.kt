package com.jaldatro.common.rx.loaders.stateful

/**
 * The stage of a request: still fetching, answered with data, or failed.
 */
sealed class StatefulState<T> {

    class Fetching<T> : StatefulState<T>() {
        override fun toString(): String = "Fetching"
    }

    data class Success<T>(val data: T) : StatefulState<T>()

    data class FetchingError<T>(val error: Throwable) : StatefulState<T>()
}
