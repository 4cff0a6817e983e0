/*
 * Saves form JSON strings in the "forms" table keyed by form id, and looks one up by id; both
 * calls run inside inTransaction on the given database.
 */
package com.lorrovia.sdk.ubform.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ubform.b.inTransaction

internal object FormDataSource {

    fun insert(db: SQLiteDatabase, formId: String, formStr: String): Long {
        val values = ContentValues().apply {
            put("_id", formId)
            put("json", formStr)
        }
        return db.inTransaction {
            // CONFLICT_REPLACE swaps out any row with the same id, so the latest JSON saved for a
            // form wins.
            it.insertWithOnConflict("forms", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }

    /**
     * Returns an empty string when no row matches formId, and the first row's json otherwise.
     */
    fun getFormById(db: SQLiteDatabase, formId: String): String {
        val projection = arrayOf("json")
        val selection = "_id = ?"
        val selectionArgs = arrayOf(formId)
        return db.inTransaction {
            var formJson = ""
            val cursor = db.query("forms", projection, selection, selectionArgs, null, null, null)
            cursor?.apply {
                if (moveToFirst())
                    formJson = cursor.getString(0)
                // The cursor is closed here, before the value is returned.
                cursor.close()
            }
            formJson
        }
    }
}
