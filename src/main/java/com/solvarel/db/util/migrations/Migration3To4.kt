/*
 * Adds an empty `upload` table for version 4. The create has no IF NOT EXISTS, so this step fails
 * if a table named `upload` already exists.
 */
package com.solvarel.db.util.migrations

import android.arch.persistence.room.migration.Migration
import com.solvarel.db.veonMigration as createMigration

fun migration3To4(): Migration = createMigration(3, 4) {
    execSQL("""
        CREATE TABLE `upload` (
            `upload_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            `state` TEXT NOT NULL,
            `local_path` TEXT NOT NULL,
            `content_type` TEXT NOT NULL,
            `upload_url` TEXT,
            `progress` INTEGER NOT NULL
        )
        """
    )
}
