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

    fun getVeonMapFragment(): VeonMapFragment {
        // The cast throws if getUserId() returns null or a non-String value.
        val userId = identityRepository.getIdentity().getUserId() as String
        return VeonMapFragment.newInstance(userId)
    }

    @SuppressLint("CommitTransaction")
    override fun getValuePropositionOrVeonMapFragment(): Fragment {
        // Connectivity is checked first, so offline users see this screen even when the map is
        // available.
        if (!networkConnectionProvider.isConnected()) {
            return VeonMapNotConnectedFragment()
        }

        return if (mapRepository.isMapAvailable()) {
            getVeonMapFragment()
        } else {
            // With no map available, the launching state picks which value-proposition screen is
            // shown.
            if (!launchingMarketsProvider.isLaunching()) {
                VeonMapValuePropNonLaunchingFragment()
            } else {
                VeonMapValuePropLaunchingFragment()
            }
        }
    }
}
