package com.solvarel.common.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory cache of values read from the app database. Entries belong to the database that was
 * open when they were stored: once it is closed, or another file is open, the cache starts empty.
 */
class DatabaseCache(private val context: Context, private val database: SQLiteDatabase) {

    private val entries = ConcurrentHashMap<String, Any>()
    @Volatile private var databasePath: String? = database.path

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(key: String): T? {
        checkDatabase()
        return entries[key] as T?
    }

    fun <T : Any> put(key: String, value: T) {
        checkDatabase()
        entries[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getOrPut(key: String, create: () -> T): T {
        checkDatabase()
        return entries.getOrPut(key, create) as T
    }

    fun remove(key: String) {
        entries.remove(key)
    }

    fun clear() {
        entries.clear()
    }

    fun databaseName(): String? = databasePath?.let { java.io.File(it).name } ?: context.packageName

    private fun checkDatabase() {
        val path = if (database.isOpen) database.path else null
        if (path == null || path != databasePath) {
            entries.clear()
            databasePath = path
        }
    }
}
