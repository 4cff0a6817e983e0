/*
 * Shows a cancelable alert with a title and a message taken from string resource ids in its
 * arguments, plus a settings button and a not-now button. Button presses, cancels and dismissals
 * all go through the private callbacks object, which forwards each call to whichever host
 * tryFindCallbacks finds at that moment. onCreateDialog throws when no arguments bundle is set, so
 * instances are expected to come from newInstance.
 */
package com.solvarel.results.permissions

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatDialogFragment
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger

class BlockedPermissionsRationaleDialogFragment : AppCompatDialogFragment() {

    /**
     * Looks the host up on every call instead of holding a reference, so a recreated fragment
     * reaches the current parent fragment or activity. When neither implements the interface, the
     * call is dropped.
     */
    private val callbacks = object : BlockedPermissionsRationaleDialogCallbacks {
        override fun onPermissionsRationaleNavigateToSettingsScreen() {
            tryFindCallbacks()?.onPermissionsRationaleNavigateToSettingsScreen()
        }

        override fun onPermissionsRationaleCanceled() {
            tryFindCallbacks()?.onPermissionsRationaleCanceled()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = this.arguments ?:
                throw IllegalStateException("You must provide title and rationale text")

        val activity = this.activity ?:
                throw IllegalStateException("Activity is null")

        val builder = AlertDialog.Builder(activity)

        builder.setCancelable(true)
        // Bundle.getInt returns 0 for a missing key, so only arguments built by newInstance carry
        // valid ids.
        builder.setTitle(arguments.getInt(EXTRA_TITLE_RES_ID))
        builder.setMessage(arguments.getInt(EXTRA_RATIONALE_TEXT_RES_ID))
        builder.setPositiveButton(R.string.settings_tab, android.content.DialogInterface.OnClickListener { dialog, which -> callbacks.onPermissionsRationaleNavigateToSettingsScreen() })
        builder.setNegativeButton(R.string.map_location_permission_declined_prompt_not_now, android.content.DialogInterface.OnClickListener { dialog, which -> callbacks.onPermissionsRationaleCanceled() })
        return builder.create()
    }

    /**
     * Every dismissal reports cancel, including one that follows a button press, except one
     * caused by the host activity being recreated for a configuration change.
     */
    override fun onDismiss(dialog: android.content.DialogInterface?) {
        if (activity?.isChangingConfigurations != true) {
            callbacks.onPermissionsRationaleCanceled()
        }
        super.onDismiss(dialog)
    }

    override fun onCancel(dialog: android.content.DialogInterface?) {
        callbacks.onPermissionsRationaleCanceled()
        super.onCancel(dialog)
    }

    /**
     * Tries a parent fragment that implements the callbacks first, then the activity. Otherwise it
     * logs and returns null.
     */
    private fun tryFindCallbacks(): BlockedPermissionsRationaleDialogCallbacks? {
        var callbacks: BlockedPermissionsRationaleDialogCallbacks?

        callbacks = parentFragment as? BlockedPermissionsRationaleDialogCallbacks
        if (callbacks != null) {
            return callbacks
        }

        callbacks = activity as? BlockedPermissionsRationaleDialogCallbacks
        if (callbacks != null) {
            return callbacks
        }

        Logger.d("Can't find callbacks to pass data to.")
        return null
    }

    companion object {

        /**
         * The rationale text comes first and the title second. PermissionsManager passes both by
         * name.
         */
        fun newInstance(@StringRes rationaleTextResId: Int, @StringRes titleResId: Int): BlockedPermissionsRationaleDialogFragment {
            val fragment = BlockedPermissionsRationaleDialogFragment()
            val args = android.os.Bundle()
            args.putInt(EXTRA_TITLE_RES_ID, titleResId)
            args.putInt(EXTRA_RATIONALE_TEXT_RES_ID, rationaleTextResId)
            fragment.arguments = args
            return fragment
        }

        /**
         * These keys are private, so only newInstance and onCreateDialog write and read these
         * arguments.
         */
        private const val EXTRA_TITLE_RES_ID = "title_res_id_extra"

        private const val EXTRA_RATIONALE_TEXT_RES_ID = "rationale_text_res_id_extra"
    }
}
