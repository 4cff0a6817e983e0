package com.solvarel.search.models

/**
 * What a search looks through: contacts, or chats (conversations, their members and messages).
 */
enum class SearchType {
    CONTACTS,
    CHAT
}
