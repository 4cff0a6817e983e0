/*
 * Moves version 2 to 3 by dropping the conversation, draft and message tables and recreating them
 * empty with new columns and indexes, and also indexes `m3_id_fk` on
 * `multimedia_message_elements`. Nothing is copied from the dropped tables, so stored
 * conversations, drafts and messages are lost. The drops come before the `IF NOT EXISTS` creates,
 * because otherwise the creates would find the old tables and keep their layout.
 */
package com.solvarel.db.util.migrations

import android.arch.persistence.room.migration.Migration
import com.solvarel.db.veonMigration as createMigration

fun migration2To3(): Migration = createMigration(2, 3) {
    execSQL("DROP TABLE `conversations`")
    execSQL("DROP TABLE `draft_messages`")
    execSQL("DROP TABLE `messages`")

    execSQL(
        "CREATE  INDEX `index_multimedia_message_elements_m3_id_fk`" +
            " ON `multimedia_message_elements` (`m3_id_fk`)"
    )
    execSQL(
        "CREATE TABLE IF NOT EXISTS `conversations` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT" +
            " NOT NULL, `conversation_id` TEXT NOT NULL, `thread_id` TEXT, `subject` TEXT," +
            " `active` INTEGER NOT NULL, `created_timestamp` INTEGER NOT NULL," +
            " `closed_timestamp` INTEGER, `last_message_timestamp` INTEGER NOT NULL," +
            " `unread_count` INTEGER NOT NULL, `type` INTEGER NOT NULL, `last_message_text` TEXT)"
    )
    // Two conversations with the same `conversation_id` cannot both be stored; the second insert
    // fails on this unique index.
    execSQL(
        "CREATE UNIQUE INDEX `index_conversations_conversation_id`" +
            " ON `conversations` (`conversation_id`)"
    )

    execSQL(
        "CREATE TABLE IF NOT EXISTS `draft_messages` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT" +
            " NOT NULL, `conversation_id` TEXT NOT NULL, `thread_id` TEXT NOT NULL," +
            " `local_conversation_id` INTEGER NOT NULL, `payload` TEXT)"
    )
    // Allows at most one draft per local conversation, since a second row with the same
    // `local_conversation_id` breaks this index.
    execSQL(
        "CREATE UNIQUE INDEX `index_draft_messages_local_conversation_id`" +
            " ON `draft_messages` (`local_conversation_id`)"
    )

    // `m3_local_id_fk` may be null for messages without multimedia; when it is set, deleting the
    // referenced `multimedia_messages` row deletes the message too through ON DELETE CASCADE.
    execSQL(
        "CREATE TABLE IF NOT EXISTS `messages` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT" +
            " NULL, `message_id` TEXT NOT NULL, `conversation_id` TEXT NOT NULL, `thread_id` TEXT," +
            " `from_jid` TEXT NOT NULL, `to_jid` TEXT NOT NULL, `is_my_message` INTEGER NOT NULL," +
            " `created_timestamp` INTEGER NOT NULL, `dispatched_timestamp` INTEGER," +
            " `delivered_timestamp` INTEGER, `displayed_timestamp` INTEGER," +
            " `error_timestamp` INTEGER, `type` TEXT NOT NULL, `category` TEXT NOT NULL," +
            " `m3_local_id_fk` INTEGER, FOREIGN KEY(`m3_local_id_fk`) REFERENCES" +
            " `multimedia_messages`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
    )
    // The same `message_id` may appear in different conversations, but only once within one
    // conversation.
    execSQL(
        "CREATE UNIQUE INDEX `index_messages_message_id_conversation_id`" +
            " ON `messages` (`message_id`, `conversation_id`)"
    )
    // This plain index on the foreign key column lets cascaded deletes from `multimedia_messages`
    // find matching messages without scanning the table.
    execSQL(
        "CREATE  INDEX `index_messages_m3_local_id_fk` ON `messages` (`m3_local_id_fk`)"
    )
}
