/*
 * Results of the map screen's processing, which the screen's state is built from. The single-field
 * data classes carry one loaded or changed value each. LoadFailed pairs the kind of failure with
 * the action to run again.
 */
package com.solvarel.home.map

import com.solvarel.home.map.view.FriendSummaryView
import com.solvarel.utils.avatars.SelfJidAvatarParams

sealed class VeonMapResult {
    object LastState : VeonMapResult()
    object Ignored : VeonMapResult()
    object LoadingStarted : VeonMapResult()
    object LoadingFinished : VeonMapResult()
    object RequestLocationPermission : VeonMapResult()
    /**
     * retryAction is what the snackbar's retry button hands back to the fragment through
     * RetryClickListener.
     */
    data class LoadFailed(val failType: LoadFailType, val retryAction: VeonMapAction) : VeonMapResult()
    data class CenterMapToLocation(val mapCenter: MapCenter) : VeonMapResult()
    /** Friends around the user, each labelled with a contact name. */
    data class FeatureCollection(val collection: com.mapbox.geojson.FeatureCollection) : VeonMapResult()
    data class OfficialAccounts(val collection: com.mapbox.geojson.FeatureCollection) : VeonMapResult()
    data class FriendSummary(val friendSummaryView: FriendSummaryView) : VeonMapResult()
    object FriendSummaryRemoval : VeonMapResult()
    /**
     * The sharing answer comes with the user's current location, while UnShareLocationStatusResult
     * carries only the status.
     */
    data class ShareLocationStatusResult(val currentUserLocation: CurrentUserLocation,
                                         val status: ShareLocationStatus) : VeonMapResult()
    data class UnShareLocationStatusResult(val status: ShareLocationStatus) : VeonMapResult()
    data class UserLocationChanged(val currentUserLocation: CurrentUserLocation) : VeonMapResult()
    data class AvatarParamsLoaded(val avatarParams: SelfJidAvatarParams) : VeonMapResult()
}
