package com.solvarel.search.models

/**
 * One row found by a search, with the query that found it.
 */
sealed class BaseSearchResult(val searchType: SearchResultType, open val searchQuery: String) {

    /**
     * The query, to highlight where it matched.
     */
    val keyword: String
        get() = searchQuery
}
