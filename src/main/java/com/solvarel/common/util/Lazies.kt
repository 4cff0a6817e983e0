package com.solvarel.common.util

/** A lazy value for use from one thread only, e.g. the main thread; it is not synchronized. */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
