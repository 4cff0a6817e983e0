/*
 * Creates an ActivityExtraDelegate of nullable type for the named extra, passing null as its
 * second argument.
 */
package com.solvarel.common.android

fun <T> extraOrNull(name: String) =
    ActivityExtraDelegate<T?>(name, null)
