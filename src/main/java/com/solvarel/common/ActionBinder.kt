package com.solvarel.common

import android.app.Dialog
import android.content.Context
import android.support.v7.app.AlertDialog
import com.solvarel.veon.russia.R

/**
 * Binds an action to a confirmation dialog: the action runs only when the user confirms. The dialog
 * is made on [Builder.build], so one binding can show its dialog again and again.
 */
object ActionBinder {

    /** A confirmation with the general question. */
    @JvmStatic
    fun bind(context: Context, action: () -> Unit): Builder =
        Builder(context, null, context.getString(R.string.action_binder_confirm_message), action)

    @JvmStatic
    fun dialog(context: Context, title: String?, message: String?, action: () -> Unit): Builder =
        Builder(context, title, message, action)

    class Builder(
        private val context: Context,
        private val title: String?,
        private val message: String?,
        private val action: () -> Unit
    ) {
        fun build(): Dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> action() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
