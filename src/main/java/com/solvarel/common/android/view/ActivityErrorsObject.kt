package com.solvarel.common.android.view

import android.app.Activity
import android.content.Intent
import android.widget.Toast

/** The activity helpers of ActivityErrors.kt, for callers that name the class. */
object ActivityErrors {
    @JvmStatic
    @JvmOverloads
    fun finishWithResult(activity: Activity, resultCode: Int, data: Intent? = null) =
        activity.finishWithResult(resultCode, data)

    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: List<String>, requestCode: Int) =
        activity.requestPermissionsCompat(permissions.toTypedArray(), requestCode)

    /** (denied, blocked): see verifyPermissionsCompat. */
    @JvmStatic
    fun splitPermissionsResults(activity: Activity, permissions: Array<String>, grantResults: IntArray) =
        activity.verifyPermissionsCompat(permissions, grantResults)

    /** Tells the user what went wrong; the result code is set on the activity for its caller. */
    @JvmStatic
    fun showError(activity: Activity, resultCode: Int, error: Throwable) {
        activity.setResult(resultCode)
        val message = error.localizedMessage ?: error.javaClass.simpleName
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }
}
