/*
 * Creates a table that links each conversation to an official account id.
 */
package com.solvarel.db.util.migrations

import android.arch.persistence.room.migration.Migration
import com.solvarel.db.veonMigration

fun MIGRATION_15_16(): Migration = veonMigration(15, 16) {
    execSQL("""
            CREATE TABLE IF NOT EXISTS `official_account_conversation`(
                `conversation_jid` TEXT NOT NULL,
                `official_account_id` TEXT NOT NULL,
                PRIMARY KEY(`conversation_jid`)
            )
        """)

    // conversation_jid is the primary key and this index is unique, so each conversation and each
    // official account appears in at most one link.
    execSQL("""
            CREATE UNIQUE INDEX `index_official_account_conversation_official_account_id` ON `official_account_conversation` (`official_account_id`)
        """
    )
}
