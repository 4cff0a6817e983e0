/*
 * Moves the schema from version 10 to 11 by dropping the conversations, draft_messages and
 * messages tables and creating them again, so any rows they held are gone afterwards. In the new
 * tables, drafts and messages point at conversations by jid, and messages also point at
 * multimedia_messages, all with cascading deletes.
 */
package com.solvarel.db.util.migrations

import android.arch.persistence.room.migration.Migration
import com.solvarel.db.veonMigration

/**
 * veonMigration receives this block and runs each execSQL in order, so the drops happen before the
 * same names are created again.
 */
fun MIGRATION_10_11(): Migration = veonMigration(10, 11) {
    // Conversations
    execSQL("DROP TABLE conversations")
    // Drafts
    execSQL("DROP TABLE draft_messages")
    // Message
    execSQL("DROP TABLE messages")
    // jid is the key that draft_messages and messages refer to through conversation_jid.
    execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`jid` TEXT NOT NULL, `thread_id` TEXT, `subject` TEXT, `active` INTEGER NOT NULL, `created_timestamp` INTEGER NOT NULL, `closed_timestamp` INTEGER, `last_message_timestamp` INTEGER NOT NULL, `unread_count` INTEGER NOT NULL, `type` INTEGER NOT NULL, `last_message_text` TEXT, PRIMARY KEY(`jid`))")
    execSQL("CREATE TABLE IF NOT EXISTS `draft_messages` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversation_jid` TEXT NOT NULL, `thread_id` TEXT NOT NULL, `payload` TEXT, FOREIGN KEY(`conversation_jid`) REFERENCES `conversations`(`jid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // m3_local_id_fk may be null. Deleting a multimedia_messages row or a conversation also
    // deletes its messages.
    execSQL("CREATE TABLE IF NOT EXISTS `messages` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` TEXT NOT NULL, `conversation_jid` TEXT NOT NULL, `thread_id` TEXT, `from_jid` TEXT NOT NULL, `to_jid` TEXT NOT NULL, `is_my_message` INTEGER NOT NULL, `created_timestamp` INTEGER NOT NULL, `submitted_timestamp` INTEGER, `dispatched_timestamp` INTEGER, `delivered_timestamp` INTEGER, `displayed_timestamp` INTEGER, `error_timestamp` INTEGER, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `m3_local_id_fk` INTEGER, FOREIGN KEY(`m3_local_id_fk`) REFERENCES `multimedia_messages`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`conversation_jid`) REFERENCES `conversations`(`jid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // Because the index is unique, a conversation can have at most one draft.
    execSQL("CREATE UNIQUE INDEX `index_draft_messages_conversation_jid` ON `draft_messages` (`conversation_jid`)")
    execSQL("CREATE INDEX `index_messages_conversation_jid` ON `messages` (`conversation_jid`)")
    execSQL("CREATE INDEX `index_messages_m3_local_id_fk` ON `messages` (`m3_local_id_fk`)")
}
