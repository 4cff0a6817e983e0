/*
 * Migration 9 to 10 enforces one draft per conversation_id, and it fails if duplicates already
 * exist.
 */
package com.solvarel.db.util.migrations

import android.arch.persistence.room.migration.Migration
import com.solvarel.db.veonMigration

fun MIGRATION_9_10(): Migration = veonMigration(9, 10) {
    this.execSQL(
        """
            CREATE UNIQUE INDEX IF NOT EXISTS index_draft_messages_conversation_id ON draft_messages (conversation_id)
        """
    )
}
