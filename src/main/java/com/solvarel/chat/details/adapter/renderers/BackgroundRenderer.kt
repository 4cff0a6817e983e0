/*
 * Lets a message row set its wrapper's background from a view model. A resource value of -1
 * removes the background instead of loading a resource.
 */
package com.solvarel.chat.details.adapter.renderers

import android.view.View
import com.solvarel.chat.details.adapter.MessageBackgroundViewModel

interface BackgroundRenderer {

    val messageWrapper: View


    fun renderBackground(messageBackground: MessageBackgroundViewModel) {
        when (val backgroundRes = messageBackground.backgroundRes) {
            -1 -> messageWrapper.background = null

            else -> messageWrapper.setBackgroundResource(backgroundRes)
        }
    }
}
