/*
 * Fills a container view with one tappable text button per quick-response entry and rebuilds the
 * container from scratch on each render. The implementing class supplies the container.
 * renderButtons clears it, inflates a styled button for each entry through createButton, and wires
 * each click to pass that entry's event name and params to the optional listener.
 */
package com.solvarel.chat.details.support.renderers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.solvarel.chat.details.support.listeners.QuickResponseButtonClickListener
import com.solvarel.chat.details.support.models.QuickResponseElementViewModel
import com.solvarel.common.android.view.setMarginEndResCompat
import com.solvarel.common.android.view.setMarginStartResCompat
import com.solvarel.veon.russia.R

interface CwsQuickResponseElementRenderer {
    val buttonContainer: ViewGroup

    fun renderButtons(elementViewModel: QuickResponseElementViewModel, listener: QuickResponseButtonClickListener?) {
        val context = buttonContainer.context
        // Clearing first makes a repeated render replace the old buttons instead of adding to
        // them. An empty button list leaves the container empty.
        buttonContainer.removeAllViews()
        if (elementViewModel.buttons.isNotEmpty()) {
            for (button in elementViewModel.buttons) {
                val buttonContainer = this.buttonContainer
                val view = createButton(context)
                // The lambda captures this loop's button, so each view reports its own event. With
                // a null listener, taps do nothing.
                view.setOnClickListener { listener?.onButtonClick(button.eventName, button.eventParams) }
                view.text = button.text
                buttonContainer.addView(view)
            }
        }
    }

    private fun createButton(context: Context): TextView {
        // Inflating with a null parent returns a bare view, so layout params must be set
        // explicitly on the next lines.
        val view = View.inflate(context, R.layout.cws_message_quick_response_button, null) as TextView
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.layoutParams = params
        view.setMarginStartResCompat(R.dimen.margin_8dp)
        view.setMarginEndResCompat(R.dimen.margin_8dp)
        return view
    }
}
