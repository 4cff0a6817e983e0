package com.solvarel.db.chat.entities

/**
 * Kind of conversation, stored by [value]: chat with a person (CWP), with a merchant (CWM), one to
 * one with a user or a group.
 */
enum class ConversationType(val value: Int) {
    CONVERSATION_TYPE_CWP(0),
    CONVERSATION_TYPE_USER(1),
    CONVERSATION_TYPE_GROUP(2),
    CONVERSATION_TYPE_CWM(3)
}
