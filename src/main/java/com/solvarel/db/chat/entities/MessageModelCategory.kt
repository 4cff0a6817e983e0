package com.solvarel.db.chat.entities

/**
 * How a stored message's content is held: text in its body or an M3 multimedia message.
 */
enum class MessageModelCategory {
    CATEGORY_TEXT,
    CATEGORY_MULTIMEDIA
}
