/*
 * Adds a nullable body text column to messages, so existing rows hold NULL in it.
 */
package com.solvarel.db.util.migrations

import android.arch.persistence.room.migration.Migration
import com.solvarel.db.veonMigration

fun MIGRATION_13_14(): Migration = veonMigration(13, 14) {
    execSQL(
        """
        ALTER TABLE messages
        ADD COLUMN body TEXT
        """
    )
}
