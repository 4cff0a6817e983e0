/*
 * Builds schema migration 7 to 8, which rebuilds the two multimedia metadata tables in place. The
 * migration body runs on the database, turns foreign key enforcement off, then calls
 * migrateDetails and migratePreviews. Each of those renames its table, creates the new schema
 * under the original name, copies the rows across and drops the renamed copy.
 */
package com.solvarel.db.util.migrations

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration
import com.solvarel.db.veonMigration

fun MIGRATION_7_8(): Migration = veonMigration(7, 8) {
    // Foreign keys stay off while both tables are rebuilt from their renamed copies
    execSQL("PRAGMA foreign_keys=off")
    migrateDetails(this)
    migratePreviews(this)
    // Enforcement comes back on only after both rebuilds have run.
    execSQL("PRAGMA foreign_keys=on")
}

/**
 * The new table is keyed by m4_entity_id and, on delete, cascades from
 * multimedia_messages.local_id.
 */
private fun migrateDetails(db: SupportSQLiteDatabase) {
    // Renaming first frees the original name for the new definition while the old rows stay
    // readable.
    db.execSQL("ALTER TABLE meta_multimedia_messages RENAME TO _meta_multimedia_messages_old")
    db.execSQL(
        """
            CREATE TABLE `meta_multimedia_messages` (
                `m4_entity_id` TEXT NOT NULL,
                `m4_type` TEXT NOT NULL,
                `m4_attributes` TEXT NOT NULL,
                `m3_local_id_fk` INTEGER NOT NULL,
                PRIMARY KEY(`m4_entity_id`),
                FOREIGN KEY(`m3_local_id_fk`) REFERENCES `multimedia_messages`(`local_id`)
                    ON UPDATE NO ACTION
                    ON DELETE CASCADE
            )
            """
    )
    // The insert has no column list, so the SELECT must list columns in the new table's order. A
    // duplicate m4_entity_id, or a null in any copied column, makes the insert fail on the new
    // constraints.
    db.execSQL(
        """
            INSERT INTO
                meta_multimedia_messages
            SELECT
                m4_entity_id, m4_type,
                m4_attributes, m3_local_id_fk
            FROM
                _meta_multimedia_messages_old
            """
    )
    db.execSQL("DROP TABLE _meta_multimedia_messages_old")
}

/**
 * Adds an autoincrementing m4_local_id key to the previews table.
 */
private fun migratePreviews(db: SupportSQLiteDatabase) {
    db.execSQL("ALTER TABLE meta_multimedia_message_previews RENAME TO _meta_multimedia_message_previews_old")
    db.execSQL(
        """
            CREATE TABLE `meta_multimedia_message_previews` (
                `m4_local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `m4_entity_id` TEXT NOT NULL,
                `m4_type` TEXT NOT NULL,
                `m4_attributes` TEXT NOT NULL,
                `preview_context` TEXT NOT NULL,
                `preview_context_id` TEXT NOT NULL,
                `preview_index` INTEGER NOT NULL,
                `m3_local_id_fk` INTEGER NOT NULL,
                FOREIGN KEY(`m3_local_id_fk`) REFERENCES `multimedia_messages`(`local_id`)
                    ON UPDATE NO ACTION
                    ON DELETE CASCADE
            )
            """
    )
    // m4_local_id appears in neither list, so the copied rows get fresh ids counting up from 1 in
    // the empty new table.
    db.execSQL("""
            INSERT INTO
                meta_multimedia_message_previews(
                m4_entity_id, m4_type, m4_attributes,
                preview_context, preview_context_id, preview_index,
                m3_local_id_fk
                )
            SELECT
                m4_entity_id, m4_type, m4_attributes,
                preview_context, preview_context_id, preview_index,
                m3_local_id_fk
            FROM
                _meta_multimedia_message_previews_old
            """)
    db.execSQL("DROP TABLE _meta_multimedia_message_previews_old")
}
