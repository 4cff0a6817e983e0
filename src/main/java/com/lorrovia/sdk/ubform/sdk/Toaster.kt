/*
 * Builds a toast on the application context and leaves showing it to the caller.
 */
package com.lorrovia.sdk.ubform.sdk

import android.content.Context
import android.widget.Toast

/**
 * Makes the SDK's toasts.
 */
object Toaster {

    @JvmStatic
    fun makeToast(context: Context, text: String, duration: Int): Toast =
        Toast.makeText(context.applicationContext, text, duration)
}
