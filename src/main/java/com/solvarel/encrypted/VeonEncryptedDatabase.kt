package com.solvarel.encrypted

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase
import com.solvarel.encrypted.consent.ConsentDao
import com.solvarel.encrypted.endpoint.EndpointDao
import com.solvarel.encrypted.identity.IdentityDao
import com.solvarel.encrypted.jinglecredentials.JingleCredentialsDao
import com.solvarel.encrypted.token.TokenDao

/**
 * Room checks the stored schema against these entities. Any entity or column change needs VERSION
 * raised and a matching Migration added in EncryptedDatabaseModule.
 */
@Database(
        entities = [
            EndpointEntity::class,
            IdentityEntity::class,
            JingleCredentialsEntity::class,
            ConsentEntity::class,
            TokenEntity::class
        ],
        version = VeonEncryptedDatabase.VERSION,
        exportSchema = false
)
abstract class VeonEncryptedDatabase : RoomDatabase() {

    abstract fun tokenDao(): TokenDao

    abstract fun endpointDao(): EndpointDao

    abstract fun identityDao(): IdentityDao

    abstract fun jingleCredentialsDao(): JingleCredentialsDao

    abstract fun consentDao(): ConsentDao

    companion object {

        const val DB_NAME = "veon-encrypted-db"

        /**
         * Must equal the end version of the last registered migration, which is
         * CountryColumnsMigration (5 to 6).
         */
        const val VERSION = 6
    }
}
