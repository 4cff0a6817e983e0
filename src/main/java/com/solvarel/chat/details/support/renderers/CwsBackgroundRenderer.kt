/*
 * Applies a message's background resource to the implementer's container view, or removes the
 * background when the model holds the -1 sentinel.
 */
package com.solvarel.chat.details.support.renderers

import android.view.View
import com.solvarel.chat.details.support.models.CwsMessageBackgroundViewModel

interface CwsBackgroundRenderer {

    val elementContainer: View

    fun renderBackground(messageBackground: CwsMessageBackgroundViewModel) {
        // Clearing it matters when the view is rebound from an earlier message that had a
        // background.
        if (messageBackground.backgroundRes == INVALID) {
            elementContainer.background = null
        } else {
            elementContainer.setBackgroundResource(messageBackground.backgroundRes)
        }
    }

    companion object {
        private const val INVALID = -1
    }

}
