/*
 * Rebuilds `local_contents` for version 2 by renaming it, creating the new layout, copying the
 * rows and dropping the old copy, with foreign key checks off for the whole sequence.
 */
package com.solvarel.db.util.migrations

import android.arch.persistence.room.migration.Migration
import com.solvarel.db.veonMigration as createMigration

fun migration1To2(): Migration = createMigration(1, 2) {
    execSQL("PRAGMA foreign_keys=off")
    execSQL("ALTER TABLE local_contents RENAME TO _local_contents_old")
    execSQL(
        "CREATE TABLE `local_contents` (`local_content_id_fk` TEXT NOT NULL, `is_new` INTEGER NOT" +
            " NULL, `is_favorite` INTEGER NOT NULL, PRIMARY KEY(`local_content_id_fk`) )"
    )
    // `SELECT *` matches columns by position, so the old table needs exactly these three columns
    // in this order.
    execSQL("INSERT INTO local_contents SELECT * FROM _local_contents_old")
    execSQL("DROP TABLE _local_contents_old")
    execSQL("PRAGMA foreign_keys=on")
}
