package com.jaldatro.common.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Helpers for the contexts views and services are handed. */
object ContextUtils {

    /** The activity the context is or wraps, or null when it belongs to none. */
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }
}
