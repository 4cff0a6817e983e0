package com.solvarel.common.android.context

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * What the app tells its servers about itself: its version, the OS version and the device model.
 */
class AppInfoProvider(private val context: Context) {

    /** The app's version name, or "" when the package manager does not know it. */
    fun appVersion(): String =
            try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }

    fun osVersion(): String = Build.VERSION.RELEASE.orEmpty()

    fun deviceModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}"
}
