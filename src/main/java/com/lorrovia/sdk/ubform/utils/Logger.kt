/*
 * Writes SDK messages to the Android log under one fixed tag, at info, debug or error level
 * depending on the method.
 */
package com.lorrovia.sdk.ubform.utils

import android.util.Log

/**
 * The SDK's log, under one tag.
 */
object Logger {

    private const val TAG = "LorroviaSDK"

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    /**
     * Gives the same output as error.
     */
    @JvmStatic
    fun logError(message: String) {
        Log.e(TAG, message)
    }
}
