/*
 * Moves the schema from version 16 to 17: drops `contact_jid` before the `contact` table it
 * references, then creates one `contacts` table, and copies no old rows into it.
 */
package com.solvarel.db.util.migrations

import android.arch.persistence.room.migration.Migration
import com.solvarel.db.veonMigration as createMigration

fun migration16To17(): Migration = createMigration(16, 17) {
    execSQL("DROP TABLE `contact_jid`")
    execSQL("DROP TABLE `contact`")

    execSQL(
        "CREATE TABLE IF NOT EXISTS `contacts` (`displayName` TEXT, `contactPhoneLookup` TEXT NOT NULL," +
            " `seq` TEXT, `jid` TEXT, `localData` TEXT, `localUri` TEXT NOT NULL," +
            " `updateTime` INTEGER NOT NULL, PRIMARY KEY(`contactPhoneLookup`, `localUri`))"
    )
}
