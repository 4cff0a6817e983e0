/*
 * Runs a case-insensitive text search over a list of chat messages and lets the caller step
 * through the matching message indices. update recomputes the matches through search, which reads
 * the previous selection before update overwrites it, so the same message stays selected when it
 * still matches. moveForward and moveBackward only step within the stored list of matches and keep
 * positionInMessagesList equal to the selected entry. The mutators and the two checks are
 * synchronized, and the fields are volatile so other threads can read them.
 */
package com.solvarel.chat.details.search.mvi

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.gojuno.koptional.toOptional
import com.solrevik.button.db.model.MessageItem
import com.solvarel.common.text.isNotNullOrEmpty
import com.solvarel.common.text.joinNonEmptyStrings
import com.solvarel.repositories.UserRepository
import com.solvarel.repositories.entities.UserSummary
import com.solvarel.repositories.entities.getSharedUserSeq
import kotlin.jvm.Synchronized
import kotlin.jvm.Volatile

class SearchDataSource(private val userRepository: UserRepository) {
    companion object

    @Volatile
    var currentSearchQuery: CharSequence = ""
        private set;

    @Volatile
    var positionInMessagesList = -1
        private set;

    @Volatile
    var listOfPositions: List<Int> =  emptyList()
        private set;

    /**
     * Index into listOfPositions of the selected match, or -1 when there are no matches.
     */
    @Volatile
    var positionInListOfPositions = -1
        private set

    @Synchronized
    fun update(searchQuery: CharSequence, messagesList: List<MessageItem>) {

        when {
            // An empty query clears the whole selection without scanning the messages.
            searchQuery.isEmpty() -> {
                currentSearchQuery = ""
                positionInMessagesList = -1
                positionInListOfPositions = -1
                listOfPositions = listOf()
            }
            else -> {
                // search runs before the fields are assigned because it reads the old
                // positionInMessagesList and positionInListOfPositions to choose the new
                // selection.
                val result = search(searchQuery, messagesList)
                currentSearchQuery = searchQuery
                listOfPositions = result.listOfPositions
                positionInMessagesList = result.positionInMessagesList
                positionInListOfPositions = result.positionInListOfPositions
            }
        }
    }

    @Synchronized
    fun ableToMoveForward(): Boolean {
        // Needs at least two matches and a selection below the last one: with 3 matches and the
        // selection at 2 this returns false.
        return listOfPositions.isNotEmpty() &&
                listOfPositions.size != 1 &&
                positionInListOfPositions < listOfPositions.lastIndex
    }

    @Synchronized
    fun ableToMoveBackward(): Boolean {
        return listOfPositions.isNotEmpty() &&
                listOfPositions.size != 1 &&
                positionInListOfPositions > 0
    }

    @Synchronized
    fun moveForward() {
        if (ableToMoveForward()) {
            // The ordinal moves first, then the message index is read from the new ordinal.
            positionInListOfPositions++
            positionInMessagesList = listOfPositions[positionInListOfPositions]
        }
    }

    @Synchronized
    fun moveBackward() {
        if (ableToMoveBackward()) {
            positionInListOfPositions--
            positionInMessagesList = listOfPositions[positionInListOfPositions]
        }
    }

    private fun search(searchQuery: CharSequence, messagesList: List<MessageItem>): SearchResult {
        if (searchQuery.isEmpty() || messagesList.isEmpty()) {
            return SearchResult(emptyList(), -1, -1)
        }

        val searchQueryLowercase = searchQuery.toString().toLowerCase()
        val listOfPositions = mutableListOf<Int>()

        var indexMatchedPosition = -1

        messagesList.forEachIndexed { index, messageItem ->
            val messageText: String
            // messages of type 4 carry a shared user; they are matched by that user's name
            if (messageItem.type == 4) {
                messageText = getUserName(messageItem.getSharedUserSeq())
            } else {
                messageText = messageItem.text ?: ""
            }
            // Both sides are lowercased, so "Hi" matches a message containing "hi there".
            if (messageText.toLowerCase().contains(searchQueryLowercase)) {
                listOfPositions.add(index)
                // Records where the previously selected message falls in the new list of matches.
                if (positionInMessagesList == index)
                    indexMatchedPosition = listOfPositions.lastIndex
            }
        }

        // The selection is chosen in this order: keep the previous message if it still matches,
        // then keep the previous ordinal if it is still in range, otherwise use the last match.
        // With the old selection at message 4 and new matches [1, 7], ordinal 1 gives message 7.
        return when {
            listOfPositions.isEmpty() -> SearchResult(listOfPositions, -1, -1)
            indexMatchedPosition != -1 -> SearchResult(
                listOfPositions,
                listOfPositions[indexMatchedPosition],
                indexMatchedPosition)
            positionInListOfPositions in listOfPositions.indices -> SearchResult(
                listOfPositions,
                listOfPositions[positionInListOfPositions],
                positionInListOfPositions)
            else -> SearchResult(
                listOfPositions,
                listOfPositions[listOfPositions.lastIndex],
                listOfPositions.lastIndex)
        }
    }

    private fun getUserName(userSeq: String): String {
        // Blocks the calling thread until the lookup completes, and falls back to None when the
        // lookup yields no user.
        val user: Optional<UserSummary> = userRepository.getUserBySeq(userSeq).map { it.toOptional() }.blockingGet(None)
        return when (user) {
            is Some -> {
                val summary = user.value
                // Uses the name when it is set, otherwise the first and last names joined with a
                // space.
                if (summary.name.isNotNullOrEmpty()) summary.name else joinNonEmptyStrings(" ", summary.firstName, summary.lastName)
            }
            // An unknown user gives an empty string, so that message never matches a non-empty
            // query.
            None -> ""
        }
    }
}
