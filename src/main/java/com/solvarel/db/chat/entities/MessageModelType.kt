package com.solvarel.db.chat.entities

/**
 * What a stored message is: a plain message or a quick response offered by the other side.
 */
enum class MessageModelType {
    TYPE_MESSAGE,
    TYPE_QUICK_RESPONSE
}
