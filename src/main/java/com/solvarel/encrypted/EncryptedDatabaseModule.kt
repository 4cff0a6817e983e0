/*
 * Supplies the encrypted Room database and its DAOs through Dagger. The database is built once and
 * opened with SafeHelperFactory, using the passphrase from a PassphraseProvider chosen by API
 * level. Its migrations cover every step from version 1 to 6. Each DAO provider asks that single
 * database instance for its DAO.
 */
package com.solvarel.encrypted

import android.arch.persistence.room.Room
import android.content.Context
import android.os.Build
import com.commonsware.cwac.saferoom.SafeHelperFactory
import com.solvarel.common.prefs.Prefs
import com.solvarel.encrypted.consent.ConsentDao
import com.solvarel.encrypted.endpoint.EndpointDao
import com.solvarel.encrypted.identity.IdentityDao
import com.solvarel.encrypted.dao.JingleCredentialsDao
import com.solvarel.encrypted.passphrase.PassphraseProvider
import com.solvarel.encrypted.passphrase.PassphraseProviderApi18
import com.solvarel.encrypted.passphrase.PassphraseProviderApi23
import com.solvarel.encrypted.token.TokenDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class EncryptedDatabaseModule {

    /**
     * As a singleton, the passphrase is read once, when the database is first provided, and handed
     * to the SafeHelperFactory.
     */
    @Provides
    @Singleton
    fun provideEncryptedDatabase(
            context: Context,
            prefs: Prefs,
            passphraseProvider: PassphraseProvider
    ): VeonEncryptedDatabase = Room
            .databaseBuilder(context, VeonEncryptedDatabase::class.java, VeonEncryptedDatabase.DB_NAME)
            .openHelperFactory(SafeHelperFactory(passphraseProvider.get()))
            .addMigrations(
                    Migration1To2(),
                    EmailVerifiedMigration(prefs),
                    CreateConsentsMigration(),
                    Migration4To5(),
                    CountryColumnsMigration()
            )
            .build()

    /**
     * The DAO providers are unscoped, so each injection calls the accessor again, but always on
     * the singleton database.
     */
    @Provides
    fun provideConsentDao(veonEncryptedDatabase: VeonEncryptedDatabase): ConsentDao = veonEncryptedDatabase.consentDao()

    @Provides
    fun provideEndpointDao(veonEncryptedDatabase: VeonEncryptedDatabase): EndpointDao = veonEncryptedDatabase.endpointDao()

    @Provides
    fun provideIdentityDao(veonEncryptedDatabase: VeonEncryptedDatabase): IdentityDao = veonEncryptedDatabase.identityDao()

    @Provides
    fun provideJingleCredentialsDao(veonEncryptedDatabase: VeonEncryptedDatabase): JingleCredentialsDao = veonEncryptedDatabase.jingleCredentialsDao()

    @Provides
    fun provideTokenDao(veonEncryptedDatabase: VeonEncryptedDatabase): TokenDao = veonEncryptedDatabase.tokenDao()

    /**
     * Unscoped, so it is resolved again for each request, though the singleton database consumes
     * it only once.
     */
    @Provides
    fun providePassphraseProvider(context: Context): PassphraseProvider {
        // Follows the running device's SDK level; for example, an API 21 device gets
        // PassphraseProviderApi18 and an API 26 device gets PassphraseProviderApi23.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PassphraseProviderApi23(context)
        } else {
            PassphraseProviderApi18(context)
        }
    }
}
