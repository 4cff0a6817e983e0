/*
 * Stores endpoints through EndpointDao: getEndpoints maps each row's key to its url, and
 * saveEndpoints replaces all stored rows.
 */
package com.solvarel.storage

import com.solvarel.encrypted.endpoint.EndpointDao
import com.solvarel.encrypted.endpoint.EndpointEntity
import com.solvarel.encrypted.endpoint.Endpoint
import com.jaldatro.veon.sdk.onboarding.wayf.WayfRepository

class WayfRepositoryImpl(private val endpointDao: EndpointDao) : WayfRepository {

    override fun getEndpoints(): Map<String, String> {
        val endpointList = endpointDao.getAll()
        val result = HashMap<String, String>()
        // If two rows share a key, the later one in the list wins.
        endpointList.forEach { result[it.key] = it.url }
        return result
    }

    override fun saveEndpoints(endpoints: Map<String, Endpoint>?) {
        val endpointEntities = ArrayList<EndpointEntity>()
        endpoints?.forEach { (key, value) ->
            endpointEntities.add(EndpointEntity( key, value.url))
        }

        // Deleting first drops keys missing from the new map, so a null map leaves no rows.
        endpointDao.deleteAll()
        endpointDao.insertAll(endpointEntities)
    }
}
