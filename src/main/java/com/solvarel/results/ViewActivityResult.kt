/*
 * Lets a View start an activity-for-result or a permission request through its activity, which
 * must implement ActivityResultHost. Each function passes the view's id as the target key.
 */
package com.solvarel.results

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.solvarel.common.android.view.getActivity
import com.solvarel.results.permissions.PermissionsRequest

fun View.requestActivityResult(requestCode: Int, intent: Intent, data: Bundle? = null): Boolean
         = if (id == View.NO_ID) {
        throw IllegalStateException("Provide unique Id for the View to request activity results")
    } else {
        // If no activity is found, the call returns false. If the activity is not a host, the call
        // throws.
        val activityResultHost = getActivity()?.let {
            it as? ActivityResultHost
                    ?: throw ClassCastException("Activity must implement " + ActivityResultHost::class.java.simpleName)
        }
        activityResultHost
                ?.requestActivityResult(id, requestCode, intent, data)
                ?: false
    }

fun View.requestPermissions(requestCode: Int, request: PermissionsRequest): Boolean
        = if (id == View.NO_ID) {
    throw IllegalStateException("Provide unique Id for the View to request permissions")
} else {
    // Same lookup as above: a missing activity gives false and a non-host activity throws.
    val activityResultHost = getActivity()?.let {
        it as? ActivityResultHost
                ?: throw ClassCastException("Activity must implement " + ActivityResultHost::class.java.simpleName)
    }
    activityResultHost
            ?.requestPermissions(id, requestCode, request)
            ?: false
}
