package com.solvarel.chat.details.chat.mvi

/**
 * Whether calls can be made from a chat: not at all, or offered but switched off, or offered.
 */
enum class CallFeature {
    UNAVAILABLE,
    AVAILABLE_AND_DISABLED,
    AVAILABLE_AND_ENABLED
}
