/*
 * Moves token, identity and endpoint data out of a legacy keystore file into the current
 * repositories, then deletes that file. All the work is deferred into a Completable, so it runs
 * only when subscribed, and it completes without doing anything if the file is absent. Each of the
 * three kinds of data is checked on its own, so an invalid item is logged and skipped while the
 * rest still migrate.
 */
package com.solvarel.launch.usecases

import com.solvarel.common.NullSafeChecks
import com.solvarel.identity.IdentityRepository
import com.solvarel.identity.model.Identity
import com.solvarel.identity.token.TokenRepository
import com.jaldatro.common.logging.Logger
import com.jaldatro.common.store.KeyStoreDataStore
import com.jaldatro.common.store.SecureStoreConfig
import com.jaldatro.veon.sdk.onboarding.discovery.model.DiscoveredEndpoint
import com.jaldatro.veon.sdk.onboarding.endpoints.EndpointStore
import io.reactivex.Completable

class MigrateIdmUseCase(private val identityRepo: IdentityRepository,
                        private val secureStoreConfig: SecureStoreConfig,
                        private val tokenRepo: TokenRepository,
                        private val wayfRepo: EndpointStore) {
    fun execute(): Completable {
        return Completable.fromCallable {
            // Attempt to migrate existing legacy store data, if it exists
            if (secureStoreConfig.keystoreFile.exists()) {
                Logger.forTag(TAG).info("Attempt to migrate existing token data from legacy store")

                // Read legacy token data
                val secureStore = KeyStoreDataStore(secureStoreConfig)
                val accessToken = secureStore.retrieve(KEY_ACCESS_TOKEN)
                val refreshToken = secureStore.retrieve(KEY_REFRESH_TOKEN)
                // A stored value that is not numeric makes toLong throw, which fails the
                // Completable before the file is deleted.
                val tokenValidity = secureStore.retrieve(KEY_TOKEN_VALIDITY)?.toLong()

                // Validate and migrate token data
                if (!accessToken.isNullOrEmpty() && !refreshToken.isNullOrEmpty() && tokenValidity != null && tokenValidity >= 0) {
                    Logger.forTag(TAG).info("Migrating existing token data from legacy store")
                    tokenRepo.saveToken(accessToken!!, tokenValidity!!, refreshToken!!)
                } else {
                    Logger.forTag(TAG).info("Existing token data not valid")
                }

                // Read legacy identity data
                Logger.forTag(TAG).info("Attempt to migrate existing identity data from legacy store")
                val existingIdentity =
                        secureStore.retrieveObject(
                                KEY_IDENTITY,
                                Identity::class.java)

                // Validate and migrate identity data
                if (existingIdentity != null) {
                    identityRepo.saveIdentity(existingIdentity)
                } else {
                    Logger.forTag(TAG).info("Existing identity data not valid")
                }

                // Read legacy WAYF data
                Logger.forTag(TAG).info("Attempt to migrate existing WAYF data from legacy store")
                // The endpoint map is read back as a generic map and cast to string keys and
                // values before it is converted.
                val rawData = NullSafeChecks.cast<Map<String, String>>(
                        secureStore.retrieveObject(
                                KEY_ENDPOINTS,
                                MutableMap::class.java))

                // Validate and migrate WAYF data
                if (rawData != null) {
                    Logger.forTag(TAG).info("Migrating existing WAYF data from legacy store")
                    // Each stored string is wrapped in a DiscoveredEndpoint under its original
                    // key, and the whole map then goes to the endpoint store in one call.
                    val discoveredEndpointsMap = HashMap<String, DiscoveredEndpoint>()
                    for ((key, value) in rawData.entries) {
                        discoveredEndpointsMap[key] = DiscoveredEndpoint(value)
                    }
                    wayfRepo.setEndpoints(discoveredEndpointsMap)
                } else {
                    Logger.forTag(TAG).info("Existing WAYF data not valid")
                }

                // Delete the legacy keystore file
                Logger.forTag(TAG).info("Deleting legacy store file")
                // Deleted whether or not any item migrated, so later runs skip the whole block
                // once the file is gone, unless an earlier exception stopped this run first.
                secureStoreConfig.keystoreFile.delete()
            }
        }
    }
    /**
     * Entry names the legacy store was read with; a mismatch makes that item read as missing and
     * be skipped.
     */
    private companion object {
        const val KEY_ACCESS_TOKEN = "KEY_ACCESS_TOKEN"
        const val KEY_ENDPOINTS = "key.endpoints"
        const val KEY_IDENTITY = "KEY_IDENTITY"
        const val KEY_REFRESH_TOKEN = "KEY_REFRESH_TOKEN"
        const val KEY_TOKEN_VALIDITY = "KEY_TOKEN_VALIDITY"
        const val TAG = "Secure Store Migration"
    }
}
