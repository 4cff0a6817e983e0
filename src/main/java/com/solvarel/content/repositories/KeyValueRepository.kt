package com.solvarel.content.repositories

import com.solvarel.db.keyvalue.KeyValueDao
import io.reactivex.Maybe
import io.reactivex.Scheduler

/**
 * Strings stored under string keys (the next page URL of each feed, under its page key), read
 * from the app database.
 */
class KeyValueRepository(
        private val keyValueDao: KeyValueDao,
        private val scheduler: Scheduler
) {

    /**
     * One stored value under its key.
     */
    data class Entry(val key: String, val value: String)

    /**
     * Completes empty when nothing is stored under the key.
     */
    fun get(key: String): Maybe<Entry> =
            keyValueDao.findByKey(key).subscribeOn(scheduler).map { Entry(it.kvKey, it.kvValue) }
}
