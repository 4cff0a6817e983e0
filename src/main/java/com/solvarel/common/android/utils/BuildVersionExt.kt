package com.solvarel.common.android.utils

import android.os.Build

// The version checks of BuildVersionKt, for Kotlin callers that import them by name.

fun isAtLeastLollipop(): Boolean = Build.VERSION.SDK_INT >= 21

@get:JvmName("isAtLeastLollipopProperty")
val isAtLeastLollipop: Boolean
    get() = Build.VERSION.SDK_INT >= 21

fun isAtLeastKitkat(): Boolean = Build.VERSION.SDK_INT >= 19

/** The version checks under the class name some callers use. */
object BuildVersion {
    @JvmStatic
    fun isAtLeastKitkat(): Boolean = Build.VERSION.SDK_INT >= 19

    @JvmStatic
    fun isAtLeastLollipop(): Boolean = Build.VERSION.SDK_INT >= 21
}
