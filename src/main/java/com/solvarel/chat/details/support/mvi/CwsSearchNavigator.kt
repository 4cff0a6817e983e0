/*
 * Tracks where a search query matches in a message list, and holds a cursor over those matches.
 * update recomputes the matching message indices. It keeps the cursor on the same message index if
 * that message still matches, and otherwise moves it to the last match. moveForward and
 * moveBackward step through the match list one entry at a time, guarded by the ableTo checks.
 */
package com.solvarel.chat.details.support.mvi

import com.solvarel.repositories.entities.Message
import com.solvarel.repositories.entities.MessageType
import java.util.Locale

class CwsSearchNavigator {
    @Volatile
    var currentSearchQuery: CharSequence = ""
        private set

    @Volatile
    var currentSearchPositions: List<Int> = emptyList()
        private set

    @Volatile
    var currentSearchPosition = -1
        private set

    /**
     * Index of currentSearchPosition inside currentSearchPositions, or -1 when there is no match.
     */
    @Volatile
    private var currentSearchPositionIndexOf = -1

    fun update(searchQuery: CharSequence, messages: List<Message>) {
        if (searchQuery.isEmpty()) {
            currentSearchQuery = ""
            currentSearchPosition = -1
            currentSearchPositionIndexOf = -1
            currentSearchPositions = emptyList()

        } else {
            currentSearchQuery = searchQuery
            currentSearchPositions = search(searchQuery, messages)
            if (currentSearchPositions.isEmpty()) {
                currentSearchPosition = -1
                currentSearchPositionIndexOf = -1
            } else if (currentSearchPosition == -1 || !currentSearchPositions.contains(
                    currentSearchPosition
                )
            ) {
                // Start from the most recent match
                currentSearchPosition = currentSearchPositions.last()
                currentSearchPositionIndexOf = currentSearchPositions.lastIndex
            } else {
                currentSearchPositionIndexOf = currentSearchPositions.indexOf(currentSearchPosition)
            }
        }
    }

    /**
     * With a single match, neither direction can move, because index 0 is both the first and the
     * last index.
     */
    fun ableToMoveForward() =
        currentSearchPositions.isNotEmpty()
                && currentSearchPositions.size != 1
                && currentSearchPositionIndexOf < currentSearchPositions.lastIndex

    fun ableToMoveBackward() =
        currentSearchPositions.isNotEmpty()
                && currentSearchPositions.size != 1
                && currentSearchPositionIndexOf > 0

    fun moveForward() {
        if (ableToMoveForward()) {
            currentSearchPositionIndexOf++
            currentSearchPosition = currentSearchPositions[currentSearchPositionIndexOf]
        }
    }

    fun moveBackward() {
        if (ableToMoveBackward()) {
            currentSearchPositionIndexOf--
            currentSearchPosition = currentSearchPositions[currentSearchPositionIndexOf]
        }
    }

    private fun search(sequence: CharSequence, list: List<Message>): List<Int> {
        if (sequence.isEmpty() || list.isEmpty()) {
            return emptyList()
        }

        // Matching is case-insensitive under the default locale.
        val searchString = sequence.toString().lowercase(Locale.getDefault())
        // Results are ascending indices into messages. Only text-type messages count, and a null
        // text is treated as empty, so it never matches a non-empty query.
        return list.mapIndexedNotNull { index, message ->
            if (message.messageType == MessageType.TYPE_TEXT
                && message.text?.lowercase(Locale.getDefault()).orEmpty().contains(searchString)
            ) {
                index
            } else {
                null
            }
        }.toList()
    }
}
