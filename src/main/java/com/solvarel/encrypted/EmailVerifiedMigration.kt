/*
 * Adds emailVerified to identity in the step from version 2 to 3, giving existing rows 1 when
 * prefs hold a VERIFIED_EMAIL value and 0 otherwise.
 */
package com.solvarel.encrypted

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration
import com.solvarel.common.prefs.Prefs

class EmailVerifiedMigration(val prefs: Prefs) : Migration(2, 3) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("""
                ALTER TABLE `identity`
                ADD `emailVerified` INTEGER NOT NULL DEFAULT ${if (prefs.getString(VERIFIED_EMAIL, null) == null) 0 else 1}
            """)
    }

    companion object {

        private const val VERIFIED_EMAIL = "VERIFIED_EMAIL"
    }
}
