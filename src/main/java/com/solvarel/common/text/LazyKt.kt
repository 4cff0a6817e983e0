/*
 * Wraps lazy with LazyThreadSafetyMode.NONE, so initialization takes no lock.
 */
package com.solvarel.common.text

fun <T> unsafeLazy(initializer: () -> T) = lazy(LazyThreadSafetyMode.NONE, initializer)
