/*
 * A plain enum of seven keyboard states, carrying no data or behavior.
 */
package com.solvarel.chat.details.chat.mvi

enum class KeyboardState {
    NORMAL,
    LIST_OF_KEYBOARDS,
    ENTER_TEXT,
    AUDIO,
    GIF,
    MEDIA,
    STICKER
}
