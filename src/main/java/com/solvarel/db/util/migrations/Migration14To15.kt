/*
 * Creates the vcard table, which stores one required first and last name for each jid key.
 */
package com.solvarel.db.util.migrations

import android.arch.persistence.room.migration.Migration
import com.solvarel.db.veonMigration

fun MIGRATION_14_15(): Migration = veonMigration(14, 15) {
    execSQL("CREATE TABLE IF NOT EXISTS `vcard` (`jid` TEXT NOT NULL, `firstname` TEXT NOT NULL, `lastname` TEXT NOT NULL, PRIMARY KEY(`jid`))")
}
