package com.lorrovia.sdk.ubform.utils

import android.content.Context
import android.content.pm.PackageInfo

object PackageUtils {

    /**
     * The package info of the app the SDK runs in.
     */
    @JvmStatic
    fun getPackageInfo(context: Context): PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)
}
