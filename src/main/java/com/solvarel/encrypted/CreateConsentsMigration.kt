/*
 * Adds the consents table in the step from version 3 to 4, keyed by text_id so that each consent
 * text is stored at most once.
 */
package com.solvarel.encrypted

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration

class CreateConsentsMigration : Migration(3, 4) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS lets this run without error on an existing table; Room checks the result
        // against its entity, so the columns must match it.
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS `consents`
            (
                 `text_id` TEXT NOT NULL, `key` INTEGER NOT NULL,
                 `label` TEXT NOT NULL, `text` TEXT NOT NULL,
                 `settings_text` TEXT NOT NULL,
                 `update_note` TEXT,
                 `update_text` TEXT,
                 `decision` TEXT NOT NULL,
                 `timestamp` INTEGER NOT NULL,
                 `ttl` INTEGER NOT NULL,
                 `etag` TEXT,
                 PRIMARY KEY(`text_id`)
             )
            """)
    }
}
