package com.solvarel.repositories.entities

/**
 * How a message's content is held: plain text or an M3 multimedia message.
 */
enum class MessageType {
    TYPE_TEXT,
    TYPE_MULTIMEDIA
}
