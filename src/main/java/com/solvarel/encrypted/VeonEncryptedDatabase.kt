/*
 * Declares the Room database over five entities, with an abstract DAO accessor for each that Room
 * generates, plus the file name and schema version the module builds it with.
 */
package com.solvarel.encrypted

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase
import com.solvarel.encrypted.consent.Consent
import com.solvarel.encrypted.consent.ConsentDao
import com.solvarel.encrypted.dao.JingleCredentialsEntity
import com.solvarel.encrypted.endpoint.Endpoint
import com.solvarel.encrypted.endpoint.EndpointDao
import com.solvarel.encrypted.identity.Identity
import com.solvarel.encrypted.identity.IdentityDao
import com.solvarel.encrypted.dao.JingleCredentialsDao
import com.solvarel.encrypted.token.Token
import com.solvarel.encrypted.token.TokenDao

/**
 * exportSchema = false stops Room from writing schema JSON files during the build.
 */
@Database(
        entities = [
            Endpoint::class,
            Identity::class,
            JingleCredentialsEntity::class,
            Consent::class,
            Token::class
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
         * Must equal the end version of the last migration registered in the module, 6; raising it
         * without adding a migration leaves Room unable to upgrade an older database.
         */
        const val VERSION = 6
    }
}
