/*
 * Migration 8 to 9 adds a nullable submitted_timestamp column to messages, so existing rows read
 * NULL.
 */
package com.solvarel.db.util.migrations

import android.arch.persistence.room.migration.Migration
import com.solvarel.db.veonMigration

fun MIGRATION_8_9(): Migration = veonMigration(8, 9) {
    this.execSQL(
        """
                ALTER TABLE `messages`
                ADD `submitted_timestamp` INTEGER
            """
    )
}
