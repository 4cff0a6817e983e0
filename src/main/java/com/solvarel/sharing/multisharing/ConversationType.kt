package com.solvarel.sharing.multisharing

/**
 * What a sharing target is: an existing conversation or a contact. The ordinal travels in intents
 * (see SharingSearchLayout.setData), so the order must not change.
 */
enum class ConversationType {
    CONVERSATION,
    VEON_CONTACT,
    INTERNAL_CONTACT
}
