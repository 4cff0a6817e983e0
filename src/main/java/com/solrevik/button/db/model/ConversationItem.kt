package com.solrevik.button.db.model

/**
 * The conversation row of the legacy database is the greenDAO entity Conversation, stored by
 * ConversationItemDao; newer code names it ConversationItem.
 */
typealias ConversationItem = Conversation
