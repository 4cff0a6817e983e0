/*
 * Runs a permissions request as its own activity, started for a result through the companion
 * requestPermissions methods with a PermissionsRequest extra. On create it asks for the
 * permissions not yet held, or it finishes at once with RESULT_OK. The system reply is split into
 * denied and blocked sets and mapped to a result code. When some permissions are blocked and the
 * request carries rationale text, the rationale dialog is deferred through
 * pendingBlockedPermissionsDialog to onResumeFragments. Its callbacks then end the activity with
 * RESULT_SETTINGS_SCREEN or RESULT_PERMISSIONS_DENIED.
 */
package com.solvarel.results.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import com.solrevik.button.utils.MiscUtils
import com.solvarel.common.android.view.ActivityErrors
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.common.text.unsafeLazy
import com.jaldatro.common.logging.Logger

class PermissionsManager : AppCompatActivity(), BlockedPermissionsRationaleDialogCallbacks {

    /**
     * Read from the intent on first use, which is in onCreate via startPermissionsFlow. A missing
     * extra therefore throws there.
     */
    private val permissionsRequest: PermissionsRequest by unsafeLazy {
        intent.getParcelableExtra<PermissionsRequest>(EXTRA_PERMISSIONS_REQUEST)
                ?: throw IllegalArgumentException("Permissions Request can't be null")
    }

    /**
     * Set by handlePermissionsResults and cleared in onResumeFragments. The dialog is shown there,
     * once fragments are resumed, rather than from the permission callback itself.
     */
    private var pendingBlockedPermissionsDialog = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startPermissionsFlow()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSIONS_REQUEST_CODE -> handlePermissionsResults(permissions, grantResults)
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        if (pendingBlockedPermissionsDialog) {
            pendingBlockedPermissionsDialog = false
            // Skips showing a second copy when a dialog with this tag is already attached, for
            // example one restored by the fragment manager.
            val existing = supportFragmentManager.findFragmentByTag(BLOCKED_PERMISSIONS_RATIONALE_FRAGMENT_TAG)
            if (existing == null) {
                val frag = BlockedPermissionsRationaleDialogFragment.newInstance(
                        titleResId = permissionsRequest.titleResId,
                        rationaleTextResId = permissionsRequest.rationaleTextResId
                )

                frag.show(supportFragmentManager, BLOCKED_PERMISSIONS_RATIONALE_FRAGMENT_TAG)
            } else {
                Logger.d("Permission dialog already exists")
            }
        }
    }

    private fun startPermissionsFlow() {
        // check if we already have the required permissions
        val requestedPermissions = permissionsRequest.permissions.toTypedArray()
        // Only the permissions reported missing are requested. When all are held, no system prompt
        // appears.
        val missingPermissions = ResourceUtils.findMissingPermissions(this, *requestedPermissions)

        if (missingPermissions.isNotEmpty()) {
            // The reply comes back through onRequestPermissionsResult with
            // PERMISSIONS_REQUEST_CODE.
            ActivityErrors.requestPermissions(this, missingPermissions, PERMISSIONS_REQUEST_CODE)
        } else {
            // we have all the required permissions
            ActivityErrors.finishWithResult(this, RESULT_OK)
        }
    }

    private fun handlePermissionsResults(permissions: Array<String>, grantResults: IntArray) {
        val result = ActivityErrors.splitPermissionsResults(this, permissions, grantResults)
        val deniedPermissions = result.first
        val blockedPermissions = result.second

        // Blocked is checked before denied, so with A blocked and B denied the rationale path
        // wins. If nothing is blocked or denied and grantResults is non-empty, the result is
        // RESULT_OK.
        when {
            blockedPermissions.isNotEmpty() ->
                if (permissionsRequest.shouldShowDeniedPermissionsRationale()) {
                    this.pendingBlockedPermissionsDialog = true
                } else {
                    ActivityErrors.finishWithResult(this, RESULT_PERMISSIONS_DENIED)
                }

            deniedPermissions.isNotEmpty() ->
                ActivityErrors.finishWithResult(this, RESULT_PERMISSIONS_DENIED)

            // An interrupted request delivers empty arrays, so nothing was granted.
            grantResults.isEmpty() ->
                ActivityErrors.finishWithResult(this, RESULT_PERMISSIONS_DENIED)

            else -> ActivityErrors.finishWithResult(this, RESULT_OK)
        }
    }

    override fun onPermissionsRationaleNavigateToSettingsScreen() {
        MiscUtils.openAppSettings(this)
        // The result only reports that settings were opened. Whether any permission changed there
        // is not known here.
        ActivityErrors.finishWithResult(this, RESULT_SETTINGS_SCREEN)
    }

    override fun onPermissionsRationaleCanceled() {
        ActivityErrors.finishWithResult(this, RESULT_PERMISSIONS_DENIED)
    }

    companion object {

        const val RESULT_OK = Activity.RESULT_OK

        const val RESULT_PERMISSIONS_DENIED = 2

        const val RESULT_SETTINGS_SCREEN = 3

        /**
         * The activity overload delivers the result to the activity, and the fragment overload
         * delivers it to that fragment's onActivityResult.
         */
        fun requestPermissions(activity: Activity, requestCode: Int, permissionsRequest: PermissionsRequest) {
            activity.startActivityForResult(
                    Intent(activity, PermissionsManager::class.java)
                            .putExtra(EXTRA_PERMISSIONS_REQUEST, permissionsRequest),
                    requestCode)
        }

        fun requestPermissions(context: Context, fragment: Fragment, requestCode: Int, permissionsRequest: PermissionsRequest) {
            fragment.startActivityForResult(
                    Intent(context, PermissionsManager::class.java)
                            .putExtra(EXTRA_PERMISSIONS_REQUEST, permissionsRequest),
                    requestCode)
        }

        private const val BLOCKED_PERMISSIONS_RATIONALE_FRAGMENT_TAG = "blocked_permissions_rationale_dialog_fragment_tag"

        private const val EXTRA_PERMISSIONS_REQUEST = "permissions_manager::permissions_request"

        private const val PERMISSIONS_REQUEST_CODE = 42
    }
}
