/*
 * Shows the caption view with the model's text when the model carries text, and hides the view for
 * any other caption model.
 */
package com.solvarel.chat.details.adapter.renderers

import android.view.View
import android.widget.TextView
import com.solvarel.chat.details.adapter.MediaCaptionViewModel

interface MediaCaptionRenderer {

    val captionView: TextView


    fun renderCaption(mediaCaptionViewModel: MediaCaptionViewModel) {
        if (mediaCaptionViewModel is MediaCaptionViewModel.MediaCaptionViewModelWithText) {
            captionView.visibility = View.VISIBLE
            captionView.text = mediaCaptionViewModel.text
        } else {
            captionView.visibility = View.GONE
        }
    }
}
