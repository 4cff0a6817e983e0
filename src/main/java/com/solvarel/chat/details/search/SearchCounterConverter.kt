package com.solvarel.chat.details.search

import javax.inject.Inject

/**
 * Builds the "current/total" text shown beside the in-chat search field, e.g. "3/10"; with no
 * matches it is empty.
 */
class SearchCounterConverter @Inject constructor() {

    fun convert(current: Int, total: Int): String =
            if (total <= 0) "" else "$current/$total"
}
