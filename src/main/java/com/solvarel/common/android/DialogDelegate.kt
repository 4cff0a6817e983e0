package com.solvarel.common.android

import android.app.Dialog
import com.solvarel.common.ActionBinder

/**
 * Keeps the dialogs of one screen by id: each is registered once (its builder), built when shown,
 * and only one of them is open at a time.
 */
class DialogDelegate {

    private val builders = HashMap<Int, ActionBinder.Builder>()
    private var shown: Dialog? = null

    fun register(id: Int, builder: ActionBinder.Builder) {
        builders[id] = builder
    }

    /** Shows the dialog registered under [id]; nothing happens for an unknown id. */
    fun show(id: Int) {
        val builder = builders[id] ?: return
        dismiss()
        shown = builder.build().also { it.show() }
    }

    fun dismiss() {
        shown?.takeIf { it.isShowing }?.dismiss()
        shown = null
    }
}
