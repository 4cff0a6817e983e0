package com.solvarel.chat.details.adapter.renderers

import android.widget.TextView
import com.solrevik.button.stories.conversation.widgets.MessageItemAudioProgressView

/** A message row that plays an audio clip: its progress bar and the text telling the load status. */
interface AudioRenderer {

    val progressView: MessageItemAudioProgressView

    val loadStatusView: TextView

    /** Points the progress view at the clip [mediaId] lasting [duration] seconds. */
    fun bindMedia(mediaId: String, duration: Float) {
        progressView.setLoadStatusView(loadStatusView)
        progressView.setAudio(duration, mediaId)
    }
}
