/*
 * Whether the chat screen is read-only or its controls may be used.
 */
package com.solvarel.chat.details.chat.mvi

enum class ChatInteractionState {
    READ_ONLY,
    CAN_INTERACT
}
