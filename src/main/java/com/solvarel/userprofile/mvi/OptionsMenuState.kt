package com.solvarel.userprofile.mvi

/**
 * The options menu: hidden, or shown with the items for the user's one-to-one chat.
 */
enum class OptionsMenuState {
    HIDDEN,
    DISPLAYED_CHATS_UNMUTED,
    DISPLAYED_CHATS_MUTED,
    DISPLAYED_NO_CHATS
}
