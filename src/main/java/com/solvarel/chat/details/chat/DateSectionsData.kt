package com.solvarel.chat.details.chat

/**
 * The day headers of a message list and, at the same index, the position of the first message
 * under each header.
 */
data class DateSectionsData(
    val visibilityDates: List<String>,
    val visibilityGroups: List<Int>
)
