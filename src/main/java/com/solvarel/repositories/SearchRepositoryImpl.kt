package com.solvarel.repositories

import android.database.sqlite.SQLiteDatabase
import com.solvarel.search.models.BaseSearchResult
import com.solvarel.search.models.SearchType
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * Searches the legacy database: chats (message bodies, conversation names, member names) and
 * contacts (app users and phonebook contacts). Each matched column is tried twice, once from its
 * start and once from the start of any later word, so "ann" finds "Anna" and "Mary Ann".
 */
class SearchRepositoryImpl(
    private val database: SQLiteDatabase,
    private val scheduler: Scheduler
) : SearchRepository {

    override fun search(query: String, vararg searchTypes: SearchType): Observable<List<BaseSearchResult>> =
        Observable.fromCallable {
            val searchQuery = query.trim()
            if (searchQuery.isEmpty()) {
                emptyList()
            } else {
                searchTypes.distinct().flatMap { type ->
                    when (type) {
                        SearchType.CHAT -> runQuery(SEARCH_ALL_CHAT_DATA_QUERY, searchQuery, CHAT_COLUMNS)
                        SearchType.CONTACTS -> runQuery(SEARCH_ALL_CONTACTS_QUERY, searchQuery, CONTACT_COLUMNS)
                    }
                }
            }
        }.subscribeOn(scheduler)

    private fun runQuery(sql: String, searchQuery: String, columns: Int): List<BaseSearchResult> {
        val patterns = arrayOf("$searchQuery%", "% $searchQuery%")
        val args = Array(columns * patterns.size) { patterns[it % patterns.size] }
        val results = ArrayList<BaseSearchResult>()
        database.rawQuery(sql, args).use { cursor ->
            while (cursor.moveToNext()) {
                results.add(cursor.toSearchResult(searchQuery))
            }
        }
        return results
    }

    private companion object {
        /** Message body, conversation name, member first and last name. */
        const val CHAT_COLUMNS = 4

        /** Three columns in the user-contact select, three in the phonebook-contact select. */
        const val CONTACT_COLUMNS = 6
    }
}
