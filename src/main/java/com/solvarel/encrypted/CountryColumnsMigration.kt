/*
 * Migrates the identity table from version 5 to 6. The first row's current country_code_iso is
 * copied as the default of the new content_region column, and then country_code_iso is rewritten
 * on every row from the region matching the first row's country_prefix. The steps must run in this
 * order, because the update overwrites the value that the default is read from.
 */
package com.solvarel.encrypted

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration
import com.solvarel.common.android.view.getString
import com.solvarel.common.identity.MarketRegion

class CountryColumnsMigration : Migration(5, 6) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // The stored country code becomes the default of the new content_region column
        var contentRegion: String? = "AA"
        database.query("""
                SELECT country_code_iso
                FROM identity LIMIT 1
            """)?.use {
            // With an empty identity table the initial value stays, and it becomes the column
            // default.
            if (it.moveToFirst()) {
                contentRegion = it.getString("country_code_iso")
            }
        }
        database.execSQL("""
               ALTER TABLE `identity`
                ADD `content_region` TEXT NOT NULL DEFAULT "${contentRegion}"
            """)

        // The country code is then derived again from the stored country prefix
        var region: MarketRegion = MarketRegion.UNKNOWN
        database.query("""
                SELECT country_prefix
                FROM identity LIMIT 1
            """)?.use {
            if (it.moveToFirst()) {
                region = MarketRegion.findRegion(it.getString("country_prefix") ?: "")
            }
        }
        // The UPDATE has no WHERE clause, so every row gets the same code.
        database.execSQL("""
                UPDATE `identity`
                SET `country_code_iso` = "${region.countryIsoCode}"
            """)
    }
}
