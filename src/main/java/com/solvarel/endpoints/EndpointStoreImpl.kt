package com.solvarel.endpoints

import com.jaldatro.veon.sdk.onboarding.discovery.model.DiscoveredEndpoint
import com.jaldatro.veon.sdk.onboarding.endpoints.EndpointStore
import com.solvarel.encrypted.endpoint.Endpoint
import com.solvarel.encrypted.endpoint.EndpointDao

/**
 * Keeps the endpoints that discovery returned in the encrypted database: setting them replaces
 * the stored set, reading them gives each key's URL.
 */
class EndpointStoreImpl(private val endpointDao: EndpointDao) : EndpointStore {

    override fun setEndpoints(endpoints: Map<String, DiscoveredEndpoint>) {
        endpointDao.deleteAll()
        endpointDao.insertAll(endpoints.map { (key, endpoint) -> Endpoint(key, endpoint.url) })
    }

    override fun getEndpointUrls(): Map<String, String> =
            endpointDao.getAll().associate { it.key to it.url }
}
