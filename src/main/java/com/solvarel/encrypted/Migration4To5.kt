package com.solvarel.encrypted

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration

/**
 * Version 5 keeps the backend endpoints the app was told to use.
 */
class Migration4To5 : Migration(4, 5) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS `endpoints`
            (
                `key` TEXT NOT NULL, `url` TEXT NOT NULL,
                PRIMARY KEY(`key`)
            )
            """)
    }
}
