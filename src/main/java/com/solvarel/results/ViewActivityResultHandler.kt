/*
 * Tracks at most one pending activity-result or permission request as a target id plus request
 * code. A request method records both before starting the request. onActivityResult returns the
 * target only when the code matches, then resets to idle. saveState and restoreState carry the
 * pending pair through a Bundle, so a recreated owner can still match the result if it restores
 * before the result arrives.
 */
package com.solvarel.results

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.solvarel.results.permissions.PermissionsManager
import com.solvarel.results.permissions.PermissionsRequest
import com.jaldatro.common.logging.Logger

class ViewActivityResultHandler {

    companion object {
        /**
         * Means no pending request. It is also returned when a result cannot be matched.
         */
        const val EMPTY_TARGET = -1

        private const val STATE_ACTIVE_REQUEST_CODE = "view_activity_result_handler::active_request_code"
        private const val STATE_ACTIVE_TARGET_ID = "view_activity_result_handler::active_target_id"
    }

    private var currentTargetId: Int = EMPTY_TARGET
    private var currentRequestCode: Int = -1

    fun requestActivityResult(activity: Activity, targetId: Int, requestCode: Int, intent: Intent): Boolean {
        // A second request is refused with false while one is pending. Nothing is overwritten.
        if (currentTargetId != EMPTY_TARGET) {
            Logger.e("Trying to request activity result with ${targetId}::$requestCode while "
                    + "having ongoing request: ${currentTargetId}::${currentRequestCode}")
            return false
        }
        currentTargetId = targetId
        currentRequestCode = requestCode
        activity.startActivityForResult(intent, requestCode)
        return true
    }

    fun requestPermissions(activity: Activity, targetId: Int, requestCode: Int, permissionsRequest: PermissionsRequest): Boolean {
        // Shares the single pending slot with activity results, so the two kinds of request block
        // each other.
        if (currentTargetId != EMPTY_TARGET) {
            Logger.e("Trying to request permissions with ${targetId}::$requestCode while "
                    + "having ongoing request: ${currentTargetId}::${currentRequestCode}")
            return false
        }
        currentTargetId = targetId
        currentRequestCode = requestCode
        PermissionsManager.requestPermissions(activity, requestCode, permissionsRequest)
        return true
    }

    /**
     * Example: after requestActivityResult(a, 42, 7, i), onActivityResult(7) returns 42 and clears
     * the state. A second onActivityResult(7) then returns EMPTY_TARGET.
     */
    fun onActivityResult(requestCode: Int): Int {
        if (currentTargetId == EMPTY_TARGET) {
            Logger.e("Trying to get current target with request code: $requestCode while no " +
                    "ongoing request.")
            return EMPTY_TARGET
        }
        // A mismatched code returns EMPTY_TARGET but leaves the pending request in place.
        if (currentRequestCode != requestCode) {
            Logger.e("Trying to get current target with request code: $requestCode while " +
                    "ongoing request code is different: $currentRequestCode")
            return EMPTY_TARGET
        }
        val targetId = currentTargetId
        currentTargetId = EMPTY_TARGET
        currentRequestCode = -1
        return targetId
    }

    fun restoreState(inBundle: Bundle?) {
        if (inBundle == null) {
            return
        }
        // Missing keys fall back to the idle values, so a bundle without them restores no pending
        // request.
        currentTargetId = inBundle.getInt(STATE_ACTIVE_TARGET_ID, EMPTY_TARGET)
        currentRequestCode = inBundle.getInt(STATE_ACTIVE_REQUEST_CODE, -1)
    }

    fun saveState(outBundle: Bundle) {
        // Idle values are written too, so restoring always replaces any earlier pending pair.
        outBundle.putInt(STATE_ACTIVE_TARGET_ID, currentTargetId)
        outBundle.putInt(STATE_ACTIVE_REQUEST_CODE, currentRequestCode)
    }
}
