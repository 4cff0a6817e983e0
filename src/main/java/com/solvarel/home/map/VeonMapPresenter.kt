/*
 * Turns the map screen's intentions into actions and folds results into a single VeonMapState, on
 * top of MVIBasePresenter, which is given the interactor. A user or lifecycle event arrives as a
 * VeonMapIntention and intentionToActionMapper turns it into a VeonMapAction. Results that come
 * back as VeonMapResult are merged into the previous state by stateReducer, starting from
 * defaultState. The fragment reads the resulting states through renders(). It calls unbindView
 * when it is done with them.
 */
package com.solvarel.home.map

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue
import io.reactivex.Observable

/**
 * Several intentions share one action: Init, Resumed, VisibleToUser and LocationSettingsEnabled
 * all become CheckShareStatus, and Paused becomes Idle. MapLoad and ShareLocationAllowed both pass
 * the northWest and southEast corners, but the first loads official accounts and the second loads
 * friends. In the reducer, LoadingFinished is floored at zero by maxOf. For example, two starts
 * and one finish leave loadingIndication at 1, and a finish while it is at 0 keeps it at 0.
 * UnShareLocationStatusResult also resets currentUserLocation to NotAvailable.
 * FriendSummaryRemoval clears friendSummary with MviValue.empty().
 */
class VeonMapPresenter(interactor: MapInteractor) :
        MVIBasePresenter<VeonMapIntention, VeonMapState, VeonMapAction, VeonMapResult>(interactor) {

    /**
     * Starts with nothing to render and no load running.
     */
    override val defaultState: VeonMapState
        get() = VeonMapState()

    /**
     * Sent to re-emit the last state. The mapper below turns it into VeonMapAction.GetLastState.
     */
    override val lastStateIntention: VeonMapIntention
        get() = VeonMapIntention.RestoreState

    /**
     * Retry passes its embedded action through unchanged, so a retry runs the same path as the
     * first attempt.
     */
    override fun intentionToActionMapper(): (VeonMapIntention) -> VeonMapAction = {
        when (it) {
            is VeonMapIntention.Init -> VeonMapAction.CheckShareStatus
            is VeonMapIntention.Resumed -> VeonMapAction.CheckShareStatus
            is VeonMapIntention.VisibleToUser -> VeonMapAction.CheckShareStatus
            is VeonMapIntention.LocationSettingsEnabled -> VeonMapAction.CheckShareStatus
            is VeonMapIntention.Paused -> VeonMapAction.Idle
            is VeonMapIntention.RestoreState -> VeonMapAction.GetLastState
            is VeonMapIntention.OpenLocationSettings -> VeonMapAction.OpenLocationSettings
            is VeonMapIntention.ShareLocation -> VeonMapAction.ShareToggle
            is VeonMapIntention.NotNow -> VeonMapAction.UnshareToggle
            is VeonMapIntention.LocationPermissionResult -> VeonMapAction.LocationPermissionGranted(it.granted)
            is VeonMapIntention.FeatureSelected -> VeonMapAction.FriendSummary(it.feature)
            is VeonMapIntention.FeatureDeselected -> VeonMapAction.FriendSummaryRemoval
            is VeonMapIntention.CallClick -> VeonMapAction.CallFriend(it.jid)
            is VeonMapIntention.ChatClick -> VeonMapAction.ChatWithFriend(it.jid)
            is VeonMapIntention.ProfileClick -> VeonMapAction.OpenFriendProfile(it.jid)
            is VeonMapIntention.MapLoad -> VeonMapAction.LoadOfficialAccounts(it.northWest, it.southEast)
            is VeonMapIntention.ShareLocationAllowed -> VeonMapAction.LoadFriends(it.northWest, it.southEast)
            is VeonMapIntention.Retry -> it.action
        }
    }

    /**
     * Each loading result moves loadingIndication by exactly one. LastState returns a new instance
     * with equal fields, but Ignored returns oldState itself.
     */
    override fun stateReducer(): (VeonMapState, VeonMapResult) -> VeonMapState =
            { oldState, result ->
                when (result) {
                    is VeonMapResult.LoadingStarted -> oldState.copy(loadingIndication = oldState.loadingIndication + 1)
                    is VeonMapResult.LoadingFinished -> oldState.copy(loadingIndication = maxOf(0, oldState.loadingIndication - 1))
                    is VeonMapResult.LoadFailed -> oldState.copy(loadFailure = MviValue(result))
                    is VeonMapResult.RequestLocationPermission -> oldState.copy(requestLocationPermission = MviValue(true))
                    is VeonMapResult.CenterMapToLocation -> oldState.copy(mapCenter = MviValue(result.mapCenter))
                    is VeonMapResult.FeatureCollection -> oldState.copy(friends = MviValue(result.collection))
                    is VeonMapResult.OfficialAccounts -> oldState.copy(officialAccounts = MviValue(result.collection))
                    is VeonMapResult.FriendSummary -> oldState.copy(friendSummary = MviValue(result.friendSummaryView))
                    is VeonMapResult.FriendSummaryRemoval -> oldState.copy(friendSummary = MviValue.empty())
                    is VeonMapResult.ShareLocationStatusResult -> oldState.copy(
                            shareLocationStatus = MviValue(result.status),
                            currentUserLocation = MviValue(result.currentUserLocation)
                    )
                    is VeonMapResult.UnShareLocationStatusResult -> oldState.copy(
                            shareLocationStatus = MviValue(result.status),
                            currentUserLocation = MviValue(CurrentUserLocation.NotAvailable)
                    )
                    is VeonMapResult.UserLocationChanged -> oldState.copy(currentUserLocation = MviValue(result.currentUserLocation))
                    is VeonMapResult.AvatarParamsLoaded -> oldState.copy(avatarParams = MviValue(result.avatarParams))
                    is VeonMapResult.LastState -> oldState.copy()
                    is VeonMapResult.Ignored -> oldState
                }
            }

    /** The states the map fragment renders. */
    fun renders(): Observable<VeonMapState> = states()

    /** The fragment's scope ended: the pipeline stops. */
    fun unbindView() = destroy()
}
