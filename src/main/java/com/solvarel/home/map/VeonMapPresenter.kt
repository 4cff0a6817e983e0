package com.solvarel.home.map

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

/**
 * Maps each intention to one action and folds each result into VeonMapState. Every result yields a
 * new state except Ignored, which returns the old one.
 */
class VeonMapPresenter(interactor: VeonMapInteractor) :
        MVIBasePresenter<VeonMapIntention, VeonMapState, VeonMapAction, VeonMapResult>(interactor) {

    /**
     * Starts with no pending vehicle or device. The other fields keep their VeonMapState defaults.
     */
    override val defaultState: VeonMapState
        get() = VeonMapState(newVehicle = MviValue.empty(), newDevice = MviValue.empty())

    /**
     * Sent to re-emit the last state. The mapper below turns it into VeonMapAction.RestoreState.
     */
    override val lastStateIntention: VeonMapIntention
        get() = VeonMapIntention.RestoreState

    /**
     * PerformAction passes its embedded action through unchanged. RetryLoadMap reuses LoadMap, so
     * a retry runs the same path as the first load.
     */
    override fun intentionToActionMapper(): (VeonMapIntention) -> VeonMapAction = {
        when (it) {
            is VeonMapIntention.HideEvents -> VeonMapAction.HideEvents
            is VeonMapIntention.SelectVehicle -> VeonMapAction.SelectVehicle(it.vehicle)
            is VeonMapIntention.SelectDevice -> VeonMapAction.SelectDevice(it.device, it.position)
            is VeonMapIntention.BackPressed -> VeonMapAction.BackPressed
            is VeonMapIntention.SelectGeofence -> VeonMapAction.SelectGeofence(it.geofence)
            is VeonMapIntention.RestoreState -> VeonMapAction.RestoreState
            is VeonMapIntention.MoveMap -> VeonMapAction.MoveMap(it.position, it.zoom)
            is VeonMapIntention.DrawFleet -> VeonMapAction.DrawFleet(it.fleet)
            is VeonMapIntention.ShowBottomSheet -> VeonMapAction.ShowBottomSheet(it.bottomSheet)
            is VeonMapIntention.ChangeMapStyle -> VeonMapAction.ChangeMapStyle
            is VeonMapIntention.LoadMap -> VeonMapAction.LoadMap
            is VeonMapIntention.CloseSheet -> VeonMapAction.CloseSheet
            is VeonMapIntention.OpenSheet -> VeonMapAction.OpenSheet(it.sheet)
            is VeonMapIntention.SelectPoi -> VeonMapAction.SelectPoi(it.poi)
            is VeonMapIntention.PerformAction -> it.action
            is VeonMapIntention.ShowEvents -> VeonMapAction.ShowEvents
            is VeonMapIntention.OpenFleet -> VeonMapAction.OpenFleet
            is VeonMapIntention.ZoomIn -> VeonMapAction.ZoomIn
            is VeonMapIntention.ZoomOut -> VeonMapAction.ZoomOut
            is VeonMapIntention.CenterMap -> VeonMapAction.CenterMap
            is VeonMapIntention.RetryLoadMap -> VeonMapAction.LoadMap
        }
    }

    /**
     * Each events result moves eventsCount by exactly one. GeofencesReset also clears the pending
     * device and the open sheet, while GeofencesLoaded leaves both as they were. StateRefreshed
     * returns a new instance with equal fields, but Ignored returns oldState itself. Nothing here
     * sets centerMap back after MapCentered.
     */
    override fun stateReducer(): (VeonMapState, VeonMapResult) -> VeonMapState =
            { oldState, result ->
                when (result) {
                    is VeonMapResult.EventsCountIncreased -> oldState.copy(eventsCount = oldState.eventsCount + 1)
                    is VeonMapResult.EventsCountDecreased -> oldState.copy(eventsCount = oldState.eventsCount - 1)
                    is VeonMapResult.MapStyleChanged -> oldState.copy(mapStyle = MviValue(result))
                    is VeonMapResult.SheetClosed -> oldState.copy(openSheet = MviValue.empty())
                    is VeonMapResult.MapCentered -> oldState.copy(centerMap = MviValue(true))
                    is VeonMapResult.SheetOpened -> oldState.copy(openSheet = MviValue(result.sheet))
                    is VeonMapResult.NewDevice -> oldState.copy(newDevice = MviValue(result.device))
                    is VeonMapResult.NewVehicle -> oldState.copy(newVehicle = MviValue(result.vehicle))
                    is VeonMapResult.GeofencesReset -> oldState.copy(
                            fleetGeofences = MviValue(result.geofences),
                            newDevice = MviValue.empty(),
                            openSheet = MviValue.empty()
                    )
                    is VeonMapResult.GeofencesLoaded -> oldState.copy(
                            fleetGeofences = MviValue(result.geofences),
                            activeBottomSheet = MviValue(result.activeBottomSheet)
                    )
                    is VeonMapResult.FleetLoaded -> oldState.copy(
                            fleetGeofences = MviValue(result.geofences),
                            fleetGeofencesPOI = MviValue(result.geofencesPoi),
                            activeBottomSheet = MviValue(result.activeBottomSheet),
                            drawFleet = MviValue(result.drawFleet)
                    )
                    is VeonMapResult.BottomSheetChanged -> oldState.copy(activeBottomSheet = MviValue(result.bottomSheet))
                    is VeonMapResult.FleetDrawn -> oldState.copy(drawFleet = MviValue(result.fleet))
                    is VeonMapResult.StateRefreshed -> oldState.copy()
                    is VeonMapResult.Ignored -> oldState
                }
            }
}
