package com.solvarel.search.models

/**
 * The kind of a search result; results are listed by [sortingOrder], lowest first.
 */
enum class SearchResultType(val sortingOrder: Int) {
    MESSAGE(0),
    CONVERSATION(1),
    CONTACT(2)
}
