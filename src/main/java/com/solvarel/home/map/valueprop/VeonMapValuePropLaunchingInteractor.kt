/*
 * Turns actions from the map value-prop launch screen into results by sending each action type to
 * its own processor. actionProcessor moves actions onto the injected scheduler, shares the stream,
 * splits it by type and merges what the processors emit into one result stream. Continue and the
 * permission answers run the unshare use case, then enable sharing, hide the hint and banner, and
 * open the map. NotNow only enables sharing before opening the map. OpenLink only calls the
 * router.
 */
package com.solvarel.home.map.valueprop

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.home.map.ShareLocationStatus
import com.solvarel.home.map.VeonMapRouter
import com.solvarel.home.map.data.MapRepository
import com.solvarel.home.map.usecases.UnShareLocationUseCase
import com.solvarel.providers.LocationProvider
import io.reactivex.Completable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Observable

class VeonMapValuePropLaunchingInteractor(
    private val scheduler: Scheduler,
    private val locationProvider: LocationProvider,
    private val mapRepository: MapRepository,
    private val unShareLocationUseCase: UnShareLocationUseCase,
    private val router: VeonMapRouter
) : MVIInteractor<VeonMapValuePropLaunchingAction, VeonMapValuePropLaunchingResult> {

    // Opens the link and emits no result
    private val linkClickProcessor = ObservableTransformer<VeonMapValuePropLaunchingAction.OpenLink, VeonMapValuePropLaunchingResult> { action ->
        action.flatMapCompletable { action ->
            Completable.fromAction {
                router.openLink(action.url)
            }
        }
            .toObservable<VeonMapValuePropLaunchingResult>()
    }

    /**
     * Takes the whole action type, so it relies on the filter in actionProcessor. switchMap drops
     * an unshare still in flight when a newer answer arrives.
     */
    private val permissionAskingFinishedProcessor = ObservableTransformer<VeonMapValuePropLaunchingAction, VeonMapValuePropLaunchingResult> { actions ->
        actions.switchMap { action ->
            if (action == VeonMapValuePropLaunchingAction.LocationPermissionGrantedAction ||
                action == VeonMapValuePropLaunchingAction.LocationPermissionDeclinedAction
            ) {
                // The use case's value is ignored; only its success leads on to the repository
                // writes.
                unShareLocationUseCase.execute().toObservable()
                    .switchMap {
                        Observable.fromCallable {
                            mapRepository.setShareEnabled(true)
                            mapRepository.setHintVisible(false)
                            mapRepository.setBannerVisible(false)

                            router.openMap()
                        }
                    }.onErrorReturn {
                        // Catches errors from the use case and from the writes above, so the map
                        // still opens when unsharing fails; the emission is then mapped to
                        // Continue as usual.
                        router.openMap()
                    }
                    .map {
                        VeonMapValuePropLaunchingResult.Continue
                    }
            } else {
                // Reached only if the upstream filter is bypassed; throwing inside switchMap ends
                // the whole result stream with an error.
                throw IllegalArgumentException("Illegal action, has to be either LocationPermissionGranted or Declined")
            }
        }
    }

    private val continueProcessor = ObservableTransformer<VeonMapValuePropLaunchingAction.Continue, VeonMapValuePropLaunchingResult> { action ->
        action.switchMap {
            // Permission is read each time Continue arrives. Without it nothing is unshared or
            // opened, and NoOpResult is emitted.
            if (locationProvider.isPermissionGranted()) {
                unShareLocationUseCase.execute().toObservable()
                    .switchMap {
                        Observable.fromCallable {
                            mapRepository.setShareEnabled(true)
                            mapRepository.setHintVisible(false)
                            mapRepository.setBannerVisible(false)

                            router.openMap()
                        }
                    }.onErrorReturn {
                        router.openMap()
                    }
                    .map {
                        // The cast widens the type so both branches of the if produce the same
                        // result type for switchMap.
                        VeonMapValuePropLaunchingResult.Continue as VeonMapValuePropLaunchingResult
                    }
            } else {
                Observable.just(VeonMapValuePropLaunchingResult.NoOpResult)
            }
        }
    }

    private val notNowProcessor = ObservableTransformer<VeonMapValuePropLaunchingAction.NotNow, VeonMapValuePropLaunchingResult> { action ->
        action.flatMapSingle {
            unShareLocationUseCase.execute()
                .map {
                    // Only sharing is enabled here; hint and banner visibility stay as they were,
                    // unlike the Continue path.
                    mapRepository.setShareEnabled(true)
                    router.openMap()
                }.onErrorReturn {
                    // Use case errors still open the map, so NotNow is emitted whether unsharing
                    // succeeds or not.
                    router.openMap()
                }.map {
                    VeonMapValuePropLaunchingResult.NotNow
                }
        }
    }

    override fun actionProcessor(): ObservableTransformer<in VeonMapValuePropLaunchingAction, out VeonMapValuePropLaunchingResult> {
        // observeOn runs the processors, repository writes and router calls on the injected
        // scheduler. publish lets the four branches share one upstream subscription, so each
        // action reaches every branch once and is handled by at most one; actions matching none
        // are dropped.
        return ObservableTransformer { action ->
            action
                .observeOn(scheduler)
                .publish { shared ->
                    Observable.merge(
                        listOf(
                            shared.ofType(VeonMapValuePropLaunchingAction.Continue::class.java).compose(continueProcessor),
                            shared.ofType(VeonMapValuePropLaunchingAction.NotNow::class.java).compose(notNowProcessor),
                            shared.ofType(VeonMapValuePropLaunchingAction.OpenLink::class.java).compose(linkClickProcessor),
                            shared
                                .filter { action ->
                                    action == VeonMapValuePropLaunchingAction.LocationPermissionGrantedAction
                                            || action == VeonMapValuePropLaunchingAction.LocationPermissionDeclinedAction
                                }
                                .compose(permissionAskingFinishedProcessor)
                        )
                    )
                }
        }
    }
}
