package com.solvarel.home.map

import com.solvarel.common.response.ParserProvider
import com.solvarel.firebase.remoteconfig.VeonRemoteConfig
import com.solvarel.identity.IdentityRepository
import com.jaldatro.common.logging.Logger

/**
 * Tells whether the map is launched in the signed-in user's market. The markets are the country
 * codes listed in the remote config's launching-markets JSON array, e.g. ["7", "39"]; the user's
 * market is the country code of their identity.
 */
class LaunchingMarketsProvider(
        private val parserProvider: ParserProvider,
        private val identityRepository: IdentityRepository
) {

    /**
     * Read once; a missing or malformed array counts as no market.
     */
    private val launchingMarkets: List<String> by lazy {
        try {
            parserProvider.parse(VeonRemoteConfig.getLaunchingMarketsJsonArray(), Array<String>::class.java)
                    ?.map { normalize(it) }
                    ?: emptyList()
        } catch (e: Exception) {
            Logger.warn(e)
            emptyList<String>()
        }
    }

    fun isLaunching(): Boolean {
        val countryCode = identityRepository.getIdentity()?.countryCode?.toString() ?: return false
        return launchingMarkets.contains(normalize(countryCode))
    }

    /**
     * The map is live wherever it is launching, so both questions have the same answer.
     */
    fun isLaunched(): Boolean = isLaunching()

    private fun normalize(code: String): String = code.trim().trimStart('+')
}
