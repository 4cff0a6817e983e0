package com.solvarel.common.android.utils

import android.os.Build

// The version checks of BuildVersionKt, for Kotlin callers that import them by name.

fun isAtLeastLollipop(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

@get:JvmName("isAtLeastLollipopProperty")
val isAtLeastLollipop: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

fun isAtLeastKitkat(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT

/** The version checks under the class name some callers use. */
object BuildVersion {
    @JvmStatic
    fun isAtLeastKitkat(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT

    @JvmStatic
    fun isAtLeastLollipop(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
