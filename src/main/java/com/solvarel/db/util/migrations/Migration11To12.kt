package com.solvarel.db.util.migrations

import android.arch.persistence.room.migration.Migration
import com.solvarel.db.veonMigration

/**
 * SQLite's ALTER TABLE cannot drop a constraint. This rebuild removes the foreign key from
 * conversation_jid to conversations and keeps the one to multimedia_messages.
 */
fun MIGRATION_11_12(): Migration = veonMigration(11, 12) {
    // Disable foreign key checks while the messages table is rebuilt through "temp_table"
    execSQL("PRAGMA foreign_keys=off;")

    // drop current indices
    execSQL("DROP INDEX `index_messages_conversation_jid`")
    // Index names stay attached to the renamed table, so they are dropped first to avoid clashing
    // with the indices recreated below.
    execSQL("DROP INDEX `index_messages_m3_local_id_fk`")

    // rename current table
    execSQL("ALTER TABLE `messages` RENAME TO `temp_table`;")

    // recreate the table with indices
    execSQL("CREATE TABLE IF NOT EXISTS `messages` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` TEXT NOT NULL, `conversation_jid` TEXT NOT NULL, `thread_id` TEXT, `from_jid` TEXT NOT NULL, `to_jid` TEXT NOT NULL, `is_my_message` INTEGER NOT NULL, `created_timestamp` INTEGER NOT NULL, `submitted_timestamp` INTEGER, `dispatched_timestamp` INTEGER, `delivered_timestamp` INTEGER, `displayed_timestamp` INTEGER, `error_timestamp` INTEGER, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `m3_local_id_fk` INTEGER, FOREIGN KEY(`m3_local_id_fk`) REFERENCES `multimedia_messages`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    execSQL("CREATE INDEX `index_messages_conversation_jid` ON `messages` (`conversation_jid`)")
    execSQL("CREATE INDEX `index_messages_m3_local_id_fk` ON `messages` (`m3_local_id_fk`)")

    // copy previous data into a table
    execSQL("INSERT INTO `messages` SELECT * FROM `temp_table`;")

    // remove temp table
    execSQL("DROP TABLE `temp_table`")

    // Re-enable the foreign key constraints
    execSQL("PRAGMA foreign_keys=on;")
}
