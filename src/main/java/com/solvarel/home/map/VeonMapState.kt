package com.solvarel.home.map

import com.mapbox.geojson.FeatureCollection
import com.solvarel.common.mvi.MviValue
import com.solvarel.home.map.view.FriendSummaryView
import com.solvarel.utils.avatars.SelfJidAvatarParams

/**
 * One-time values are rendered once each; loadingIndication counts the loads still running.
 */
data class VeonMapState(
        val requestLocationPermission: MviValue<Boolean> = MviValue.empty(),
        val loadingIndication: Int = 0,
        val loadFailure: MviValue<VeonMapResult.LoadFailed> = MviValue.empty(),
        val officialAccounts: MviValue<FeatureCollection> = MviValue.empty(),
        val friends: MviValue<FeatureCollection> = MviValue.empty(),
        val shareLocationStatus: MviValue<ShareLocationStatus> = MviValue.empty(),
        val friendSummary: MviValue<FriendSummaryView> = MviValue.empty(),
        val currentUserLocation: MviValue<CurrentUserLocation> = MviValue.empty(),
        val mapCenter: MviValue<MapCenter> = MviValue.empty(),
        val avatarParams: MviValue<SelfJidAvatarParams> = MviValue.empty()
)

/** The value for this render, or null once it was rendered. */
fun <T> MviValue<T>.render(owner: Any?): T? = get(owner)
