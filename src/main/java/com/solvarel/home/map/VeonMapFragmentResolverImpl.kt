/*
 * Chooses the fragment the map tab shows. Checks run in a fixed order: no network gives the
 * not-connected fragment, and a map that MapRepository reports as available gives the map centred
 * on the user's country. Otherwise LaunchingMarketsProvider picks between the launching and
 * non-launching value proposition fragments.
 */
package com.solvarel.home.map

import android.annotation.SuppressLint
import android.support.v4.app.Fragment
import com.solvarel.common.android.context.NetworkConnectionProvider
import com.solvarel.home.map.data.MapRepository
import com.solvarel.home.map.valueprop.VeonMapValuePropLaunchingFragment
import com.solvarel.home.map.valueprop.VeonMapValuePropNonLaunchingFragment
import com.solvarel.identity.IdentityRepository

class VeonMapFragmentResolverImpl(
        private val mapRepository: MapRepository,
        private val launchingMarketsProvider: LaunchingMarketsProvider,
        private val identityRepository: IdentityRepository,
        private val networkConnectionProvider: NetworkConnectionProvider
) : MapFragmentResolver {

    /**
     * A null country code is passed on as an empty string through orEmpty.
     */
    fun getVeonMapFragment(): VeonMapFragment {
        // The first camera position is the default location of the user's country.
        return VeonMapFragment.getNewInstance(identityRepository.getIdentity().countryCode?.toString().orEmpty())
    }

    @SuppressLint("CommitTransaction")
    override fun getValuePropositionOrVeonMapFragment(): Fragment {
        // This check comes first, so an offline device gets the not-connected screen even when the
        // map is available.
        if (!networkConnectionProvider.isConnected()) {
            return VeonMapNotConnectedFragment()
        }

        return if (mapRepository.isMapAvailable()) {
            getVeonMapFragment()
        } else {
            if (!launchingMarketsProvider.isLaunching()) {
                VeonMapValuePropNonLaunchingFragment()
            } else {
                VeonMapValuePropLaunchingFragment()
            }
        }
    }
}
