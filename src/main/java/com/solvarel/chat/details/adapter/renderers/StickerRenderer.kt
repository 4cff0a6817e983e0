/*
 * Shows a sticker by id in an aspect-ratio GIF view, loading the drawable through the stickers
 * keyboard.
 */
package com.solvarel.chat.details.adapter.renderers

import com.solrevik.button.stories.conversation.widgets.AspectRatioGifImageView
import com.solrevik.button.stories.conversation.widgets.StickersKeyboard

interface StickerRenderer {

    val stickerView: AspectRatioGifImageView

    fun renderSticker(stickerId: String?) {
        // The view is cleared first, so a null id shows nothing instead of a previous sticker.
        stickerView.setImageDrawable(null)
        if (stickerId != null) {
            val context = stickerView.context
            val gifDrawable = StickersKeyboard.loadStickerDrawable(context.applicationContext, stickerId)
            stickerView.setImageDrawable(gifDrawable)
        }
    }
}
