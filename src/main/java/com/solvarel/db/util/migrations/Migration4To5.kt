/*
 * Moves version 4 to 5 by dropping six content and account tables and creating six new ones. The
 * new tables hold local state for official accounts and contents, offer promos, meta rows for
 * multimedia messages and their previews, and a key-value store. No dropped data is copied over.
 * The creates have no IF NOT EXISTS, so a leftover table under any of these names makes the step
 * fail.
 */
package com.solvarel.db.util.migrations

import android.arch.persistence.room.migration.Migration
import com.solvarel.db.veonMigration as createMigration

fun migration4To5(): Migration = createMigration(4, 5) {
    execSQL("DROP TABLE `contents`")
    execSQL("DROP TABLE `dynamic_promos`")
    // `local_contents` is recreated below with `is_saved` in place of the version 2 `is_new` and
    // `is_favorite` columns, so its earlier rows are lost.
    execSQL("DROP TABLE `local_contents`")
    execSQL("DROP TABLE `official_accounts`")
    execSQL("DROP TABLE `content_collections`")
    execSQL("DROP TABLE `content_collection_entries`")

    execSQL("""
        CREATE TABLE `local_official_accounts` (
            `local_oa_id_fk` TEXT NOT NULL,
            `local_oa_follow_status` TEXT NOT NULL,
            PRIMARY KEY(`local_oa_id_fk`)
        )
        """
    )

    execSQL("""
        CREATE TABLE `local_contents` (
            `local_content_id_fk` TEXT NOT NULL,
            `is_saved` INTEGER NOT NULL,
            PRIMARY KEY(`local_content_id_fk`)
        )
        """
    )

    // Each promo points at a `local_contents` row, and deleting that row deletes its promos
    // through ON DELETE CASCADE.
    execSQL("""
        CREATE TABLE `offer_promos` (
            `offer_promo_id` TEXT NOT NULL,
            `promo_state` TEXT NOT NULL,
            `promo_content` TEXT,
            `local_content_id_fk` TEXT NOT NULL,
            PRIMARY KEY(`offer_promo_id`),
            FOREIGN KEY(`local_content_id_fk`) REFERENCES `local_contents`(`local_content_id_fk`)
                ON UPDATE NO ACTION
                ON DELETE CASCADE
        )
        """
    )

    // Each meta row is removed along with its `multimedia_messages` row by cascade;
    // `child_of_m3_local_id_fk` is required here but has no foreign key.
    execSQL("""
        CREATE TABLE `meta_multimedia_messages` (
            `m4_entity_id` TEXT NOT NULL,
            `m4_type` TEXT NOT NULL,
            `m4_attributes` TEXT NOT NULL,
            `m3_local_id_fk` INTEGER NOT NULL,
            `child_of_m3_local_id_fk` INTEGER NOT NULL,
            PRIMARY KEY(`m4_entity_id`),
            FOREIGN KEY(`m3_local_id_fk`) REFERENCES `multimedia_messages`(`local_id`)
                ON UPDATE NO ACTION
                ON DELETE CASCADE
        )
        """
    )

    // The three-column key lets one entity appear once for each preview context and context id;
    // unlike the table above, `child_of_m3_local_id_fk` may be null.
    execSQL("""
        CREATE TABLE `meta_multimedia_message_previews` (
            `m4_entity_id` TEXT NOT NULL,
            `m4_type` TEXT NOT NULL,
            `m4_attributes` TEXT NOT NULL,
            `preview_context` TEXT NOT NULL,
            `preview_context_id` TEXT NOT NULL,
            `preview_index` INTEGER NOT NULL,
            `m3_local_id_fk` INTEGER NOT NULL,
            `child_of_m3_local_id_fk` INTEGER,
            PRIMARY KEY(`m4_entity_id`, `preview_context`, `preview_context_id`),
            FOREIGN KEY(`m3_local_id_fk`) REFERENCES `multimedia_messages`(`local_id`)
                ON UPDATE NO ACTION
                ON DELETE CASCADE
        )
        """
    )

    // One value per key, and both the key and the value are required.
    execSQL("""
        CREATE TABLE `keys_and_values` (
            `kv_key` TEXT NOT NULL,
            `kv_value` TEXT NOT NULL,
            PRIMARY KEY(`kv_key`)
        )
        """
    )
}
