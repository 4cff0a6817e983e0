package com.solvarel.encrypted

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration

/**
 * Version 2 keeps the jingle credentials (TURN, HTTP storage, avatar) next to the tokens.
 */
class Migration1To2 : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS `turn_credentials`
            (
                `type` TEXT NOT NULL, `username` TEXT NOT NULL,
                `password` TEXT NOT NULL, `expireTimeMs` INTEGER NOT NULL,
                `uri` TEXT NOT NULL, `alternatives` TEXT,
                PRIMARY KEY(`type`)
            )
            """)
    }
}
