/*
 * Rebuilds `meta_multimedia_message_previews` for version 7 by renaming it, creating the new
 * layout, copying the rows and dropping the old table. The change replaces the three-column
 * primary key with an auto-incremented `m4_local_id`. Without that key, the same entity, context
 * and context id can now appear more than once.
 */
package com.solvarel.db.util.migrations

import android.arch.persistence.room.migration.Migration
import com.solvarel.db.veonMigration as createMigration

fun migration6To7(): Migration = createMigration(6, 7) {
    execSQL(
        "ALTER TABLE meta_multimedia_message_previews" +
            " RENAME TO _meta_multimedia_message_previews_old"
    )
    execSQL("""
        CREATE TABLE `meta_multimedia_message_previews` (
            `m4_local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            `m4_entity_id` TEXT NOT NULL,
            `m4_type` TEXT NOT NULL,
            `m4_attributes` TEXT NOT NULL,
            `preview_context` TEXT NOT NULL,
            `preview_context_id` TEXT NOT NULL,
            `preview_index` INTEGER NOT NULL,
            `m3_local_id_fk` INTEGER NOT NULL,
            `child_of_m3_local_id_fk` INTEGER,
            FOREIGN KEY(`m3_local_id_fk`) REFERENCES `multimedia_messages`(`local_id`)
                ON UPDATE NO ACTION
                ON DELETE CASCADE
        )
        """
    )
    // The columns are named explicitly and `m4_local_id` is left out, so each copied row gets a
    // fresh id from AUTOINCREMENT. The new table has no unique constraint, so every old row copies
    // over.
    execSQL("""
            INSERT INTO
                meta_multimedia_message_previews(
                `m4_entity_id`, `m4_type`, `m4_attributes`, `preview_context`,
                `preview_context_id`, `preview_index`, `m3_local_id_fk`, `child_of_m3_local_id_fk`
                )
            SELECT
                `m4_entity_id`, `m4_type`, `m4_attributes`, `preview_context`,
                `preview_context_id`, `preview_index`, `m3_local_id_fk`, `child_of_m3_local_id_fk`
            FROM
                _meta_multimedia_message_previews_old
            """
    )
    // The renamed table is dropped only after the copy has read all of its rows.
    execSQL("DROP TABLE _meta_multimedia_message_previews_old")
}
