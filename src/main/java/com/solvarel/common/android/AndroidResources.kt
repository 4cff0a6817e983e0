package com.solvarel.common.android

import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat

/**
 * Answers questions about the app's standing on the device, such as which permissions it holds.
 */
class AndroidResources(private val context: Context) {

    /** True when every one of the permissions is granted. */
    fun hasPermissions(permissions: Collection<String>): Boolean =
            permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun hasPermissions(vararg permissions: String): Boolean = hasPermissions(permissions.asList())
}
