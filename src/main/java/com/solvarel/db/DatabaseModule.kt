/*
 * Builds the Room database that the DAO modules in this package draw from. It is stored under the
 * file name veon-db, with its schema migrations registered.
 */
package com.solvarel.db

import android.arch.persistence.room.Room
import android.content.Context
import com.solvarel.db.util.migrations.MIGRATION_10_11 as getMigration10To11
import com.solvarel.db.util.migrations.MIGRATION_11_12 as getMigration11To12
import com.solvarel.db.util.migrations.MIGRATION_12_13 as getMigration12To13
import com.solvarel.db.util.migrations.MIGRATION_13_14 as getMigration13To14
import com.solvarel.db.util.migrations.MIGRATION_14_15 as getMigration14To15
import com.solvarel.db.util.migrations.MIGRATION_15_16 as getMigration15To16
import com.solvarel.db.util.migrations.migration16To17
import com.solvarel.db.util.migrations.migration1To2
import com.solvarel.db.util.migrations.migration2To3
import com.solvarel.db.util.migrations.migration3To4
import com.solvarel.db.util.migrations.migration4To5
import com.solvarel.db.util.migrations.migration5To6
import com.solvarel.db.util.migrations.migration6To7
import com.solvarel.db.util.migrations.MIGRATION_7_8 as migration7To8
import com.solvarel.db.util.migrations.MIGRATION_8_9 as migration8To9
import com.solvarel.db.util.migrations.MIGRATION_9_10 as migration9To10
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DatabaseModule {
    @Provides
    @Singleton
    fun provideVeonDatabase(context: Context): VeonDatabase {
        // Room chains migrations by their start and end versions. A database found at an older
        // version is upgraded one step at a time, for example 5→6, then 6→7, onward. If a needed
        // step is absent, Room throws on open instead of migrating, because no destructive
        // fallback is set here.
        return Room.databaseBuilder(context, VeonDatabase::class.java, "veon-db")
            .addMigrations(
                migration1To2(),
                migration2To3(),
                migration3To4(),
                migration4To5(),
                migration5To6(),
                migration6To7(),
                migration7To8(),
                migration8To9(),
                migration9To10(),
                getMigration10To11(),
                getMigration11To12(),
                getMigration12To13(),
                getMigration13To14(),
                getMigration14To15(),
                getMigration15To16(),
                migration16To17()
            )
            .build()
    }
}
