/*
 * Adds a nullable welcome_message text column to conversations, so existing rows hold NULL in it.
 */
package com.solvarel.db.util.migrations

import android.arch.persistence.room.migration.Migration
import com.solvarel.db.veonMigration

fun MIGRATION_12_13(): Migration = veonMigration(12, 13) {
    execSQL(
        """
                ALTER TABLE `conversations`
                ADD `welcome_message` TEXT
            """

    )
}
