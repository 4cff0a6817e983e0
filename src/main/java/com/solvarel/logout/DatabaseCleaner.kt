/*
 * Wipes the stored data of the plain and the encrypted Room database by deleting the rows of each
 * user table. The tables and schema are kept; only their contents go.
 */
package com.solvarel.logout

import android.arch.persistence.room.RoomDatabase
import com.solvarel.db.VeonDatabase
import com.solvarel.encrypted.VeonEncryptedDatabase
import javax.inject.Inject

class DatabaseCleaner @Inject constructor(private val veonDatabase: VeonDatabase,
                                               private val veonEncryptedDatabase: VeonEncryptedDatabase) {


    /**
     * The plain database is cleared first. An exception there leaves the encrypted one untouched.
     */
    fun clearAllData() {
        clearTables(veonDatabase)

        clearTables(veonEncryptedDatabase)
    }

    /**
     * Empties every table of the database, Room's own bookkeeping tables excepted.
     */
    private fun clearTables(database: RoomDatabase) {
        val db = database.openHelper.writableDatabase
        val tables = mutableListOf<String>()
        // All table names are collected first, and the cursor is closed before any DELETE runs.
        db.query("SELECT name FROM sqlite_master WHERE type = 'table'").use { cursor ->
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0))
            }
        }
        // Names starting with sqlite_ are SQLite's internal tables, such as sqlite_sequence.
        // Backticks quote each name inside the statement.
        tables.filterNot { it in SYSTEM_TABLES || it.startsWith("sqlite_") }
                .forEach { db.execSQL("DELETE FROM `$it`") }
    }

    private companion object {
        val SYSTEM_TABLES = setOf("room_master_table", "android_metadata")
    }
}
