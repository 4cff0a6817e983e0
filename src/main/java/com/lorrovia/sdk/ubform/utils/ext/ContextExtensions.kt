package com.lorrovia.sdk.ubform.utils.ext

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a network connection (or is making one).
 */
fun Context.isOnline(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val networkInfo = connectivityManager?.activeNetworkInfo
    return networkInfo != null && networkInfo.isConnectedOrConnecting
}
