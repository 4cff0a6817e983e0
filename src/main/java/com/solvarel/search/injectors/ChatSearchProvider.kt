/*
 * Queries the repository for chat and contact results together and reorders each emitted list.
 * Five passes over the same list build a deduplicated list: member results first, then
 * conversations and messages whose conversation is still unplaced, then contacts no member result
 * names, then every other type. Two id sets carry what earlier passes placed into later ones. A
 * final stable sort groups results by type and keeps the pass order among ties.
 */
package com.solvarel.search.injectors

import com.solvarel.repositories.SearchRepository
import com.solvarel.search.models.BaseContactSearchResult
import com.solvarel.search.models.MessageSearchResult
import com.solvarel.search.models.BaseConversationSearchResult
import com.solvarel.search.models.BaseSearchResult
import com.solvarel.search.models.ConversationMemberSearchResult
import com.solvarel.search.models.ConversationSearchResult
import com.solvarel.search.models.SearchType
import io.reactivex.Observable

class ChatSearchProvider(
        private val searchRepository: SearchRepository
) : BaseSearchProvider<BaseSearchResult>(SearchType.CHAT) {

    /**
     * Example: the repository emits Member(contact 5, conv 1), Conversation(conv 1), Message(conv
     * 1), Message(conv 2), Message(conv 2), Contact(5) and Contact(7). The passes keep Member, the
     * first Message(conv 2) and Contact(7).
     */
    override fun search(query: String): Observable<List<BaseSearchResult>> =
            searchRepository.search(query, SearchType.CHAT, SearchType.CONTACTS)
                    .map { results ->
                        val sorted = mutableListOf<BaseSearchResult>()
                        // Conversation ids already placed; the conversation and
                        // MessageSearchResult passes share it, so each conversation appears
                        // once.
                        val addedConversationIds = mutableSetOf<Long>()
                        // Filled only by the member pass; the contact pass reads it but never adds
                        // to it.
                        val addedContactIds = mutableSetOf<Long>()

                        // Add all related message results first.
                        for (result in results) {
                            // Member results are added with no check and mark both their contact
                            // and their conversation as placed.
                            if (result is ConversationMemberSearchResult) {
                                sorted += result
                                addedContactIds += result.contactId
                                addedConversationIds += result.conversationId
                            }
                        }

                        // Add now all conversation search result that have no message matched from the same conversation.
                        for (result in results) {
                            if (result is ConversationSearchResult && !addedConversationIds.contains(result.conversationId)) {
                                sorted += result
                                addedConversationIds += result.conversationId
                            }
                        }
                        for (result in results) {
                            // Runs after the conversation step, so a conversation result wins over
                            // a MessageSearchResult with the same conversationId.
                            if (result is MessageSearchResult && !addedConversationIds.contains(result.conversationId)) {
                                sorted += result
                                // Marking the id here keeps only the first message of each
                                // conversation.
                                addedConversationIds += result.conversationId
                            }
                        }

                        // Add now all contact search result that have no message matched related to this contact.
                        for (result in results) {
                            if (result is BaseContactSearchResult && !addedContactIds.contains(result.contactId)) {
                                sorted += result
                            }
                        }

                        // Add all remaining search results.
                        for (result in results) {
                            // Excluding the four handled types keeps anything from being added
                            // twice; any other result passes straight through.
                            if (result !is ConversationSearchResult && result !is ConversationMemberSearchResult && result !is MessageSearchResult && result !is BaseContactSearchResult) {
                                sorted += result
                            }
                        }

                        // Kotlin's sortedWith is stable, so results the comparator ties keep the
                        // order built by the passes.
                        sorted.sortedWith(object : Comparator<BaseSearchResult> {
                            override fun compare(left: BaseSearchResult, right: BaseSearchResult): Int {
                                // For a same-type pair that fits none of the typed cases, both
                                // sortingOrders are equal, so the else branch gives 0 and the pass
                                // order stands.
                                return when {
                                    // Results of different types order by ascending sortingOrder,
                                    // which keeps each type together.
                                    left.searchType != right.searchType -> left.searchType.sortingOrder.compareTo(right.searchType.sortingOrder)
                                    // compareValues puts a null name before any non-null one.
                                    left is BaseContactSearchResult && right is BaseContactSearchResult -> compareValues(left.name, right.name)
                                    // The arguments are swapped so the newest lastMessageTimestamp
                                    // comes first.
                                    left is BaseConversationSearchResult && right is BaseConversationSearchResult -> right.lastMessageTimestamp.compareTo(left.lastMessageTimestamp)
                                    left is MessageSearchResult && right is MessageSearchResult -> right.lastMessageTimestamp.compareTo(left.lastMessageTimestamp)
                                    else -> return left.searchType.sortingOrder.compareTo(right.searchType.sortingOrder)
                                }
                            }
                        })
                    }
}
