package com.solvarel.repositories.utils

/**
 * Passes the ids that concern one conversation; the name the repositories use for
 * FilterByConversationId.
 */
typealias ConversationIdFilter = FilterByConversationId
