/*
 * Queries the repository for contacts only, narrows each result to BaseContactSearchResult and
 * orders the list by search type.
 */
package com.solvarel.search.injectors

import com.solvarel.repositories.SearchRepository
import com.solvarel.search.models.BaseContactSearchResult
import com.solvarel.search.models.SearchType
import io.reactivex.Observable

class ContactsSearchProvider(
        private val searchRepository: SearchRepository
) : BaseSearchProvider<BaseContactSearchResult>(SearchType.CONTACTS) {

    /**
     * Any non-contact element makes the map throw IllegalStateException, which the Observable
     * emits as an error instead of a list.
     */
    override fun search(query: String): Observable<List<BaseContactSearchResult>> =
            searchRepository.search(query, SearchType.CONTACTS)
                    .map { results ->
                        val contactResults = results.map {
                            (it as? BaseContactSearchResult) ?: throw IllegalStateException("Generic result returned in a contacts specific search query queried by $query returned $it in $results")
                        }

                        // Only sortingOrder is compared, so results with equal order keep the
                        // repository's order because sortedWith is stable.
                        contactResults.sortedWith(Comparator { left, right -> left.searchType.sortingOrder.compareTo(right.searchType.sortingOrder) })
                    }
}
