/*
 * Turns each action into one result. Sharing and unsharing go through the use cases, and both end
 * in openMap, which writes the map flag and routes to the map before Done is emitted.
 */
package com.solvarel.home.map.valueprop

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.home.map.VeonMapRouter
import com.solvarel.home.map.data.MapRepository
import com.solvarel.home.map.usecases.ShareLocationUseCase
import com.solvarel.home.map.usecases.UnShareLocationUseCase
import com.solvarel.providers.LocationProvider
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

/**
 * The value proposition where the map is not launched yet: sharing asks for the location
 * permission, then shares the location; "not now" and a refused permission turn sharing off.
 * Either way the map is enabled and shown.
 */
class VeonMapValuePropNonLaunchingInteractor(
        private val scheduler: Scheduler,
        private val shareLocationUseCase: ShareLocationUseCase,
        private val unShareLocationUseCase: UnShareLocationUseCase,
        private val locationProvider: LocationProvider,
        private val mapRepository: MapRepository,
        private val router: VeonMapRouter
) : MVIInteractor<VeonMapValuePropNonLaunchingAction, VeonMapValuePropNonLaunchingResult> {

    /**
     * observeOn moves each action onto the scheduler before it is processed. flatMap lets a slow
     * share or unshare overlap later actions, so results can arrive in a different order than
     * their actions.
     */
    override fun actionProcessor(): ObservableTransformer<in VeonMapValuePropNonLaunchingAction, out VeonMapValuePropNonLaunchingResult> =
            ObservableTransformer<VeonMapValuePropNonLaunchingAction, VeonMapValuePropNonLaunchingResult> { actions ->
                actions.observeOn(scheduler).flatMap { action -> process(action) }
            }

    /**
     * If the permission is already granted, Launch skips the request and shares at once. Otherwise
     * Shown tells the view to ask for it, and the answer is Continue or Close.
     */
    private fun process(action: VeonMapValuePropNonLaunchingAction): Observable<VeonMapValuePropNonLaunchingResult> =
            when (action) {
                is VeonMapValuePropNonLaunchingAction.Launch ->
                    if (locationProvider.isPermissionGranted()) share() else Observable.just(VeonMapValuePropNonLaunchingResult.Shown)
                is VeonMapValuePropNonLaunchingAction.Continue -> share()
                is VeonMapValuePropNonLaunchingAction.Close, is VeonMapValuePropNonLaunchingAction.NotNow -> unshare()
                is VeonMapValuePropNonLaunchingAction.LinkClick -> Observable.fromCallable {
                    // The link opens inside fromCallable, so it runs on subscription on the
                    // scheduler. The state stays Unchanged.
                    router.openLink(action.url)
                    VeonMapValuePropNonLaunchingResult.Unchanged
                }
                is VeonMapValuePropNonLaunchingAction.Default -> Observable.just(VeonMapValuePropNonLaunchingResult.Unchanged)
            }

    /**
     * A failed use case still opens the map. onErrorReturn turns the error into Done, since an
     * error from the inner stream would end the whole action stream and stop later actions.
     */
    private fun share(): Observable<VeonMapValuePropNonLaunchingResult> =
            shareLocationUseCase.execute()
                    .map { openMap() }
                    .onErrorReturn { openMap() }
                    .toObservable()

    private fun unshare(): Observable<VeonMapValuePropNonLaunchingResult> =
            unShareLocationUseCase.execute()
                    .map { openMap() }
                    .onErrorReturn { openMap() }
                    .toObservable()

    private fun openMap(): VeonMapValuePropNonLaunchingResult {
        // This is written after unsharing as well, so isMapAvailable is true after either answer.
        mapRepository.setShareEnabled(true)
        router.openMap()
        return VeonMapValuePropNonLaunchingResult.Done
    }
}
