/*
 * Turns map actions into streams of map results on the given scheduler. Each action is processed
 * separately in process, and flatMap merges their outputs, so the results of overlapping actions
 * can interleave. Loads that go through loading are framed by LoadingStarted and LoadingFinished,
 * and their errors become LoadFailed carrying the failed action. Share and status checks that come
 * back ALLOWED also emit the user's location, a recentre on it and the own avatar. Navigation
 * actions call the router and yield Ignored.
 */
package com.solvarel.home.map

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.common.prefs.Prefs
import com.solvarel.common.service.BackgroundService
import com.solvarel.contacts.LoadContactNameUseCase
import com.solvarel.contacts.jidseq.LoadSeqByJidUseCase
import com.solvarel.home.map.data.MapRepository
import com.solvarel.home.map.ext.getJabberId
import com.solvarel.home.map.usecases.CheckShareLocationStatusUseCase
import com.solvarel.home.map.usecases.FriendsAroundMeUseCase
import com.solvarel.home.map.usecases.GetOfficialAccountsListUseCase
import com.solvarel.home.map.usecases.ShareLocationUseCase
import com.solvarel.home.map.usecases.UnShareLocationUseCase
import com.solvarel.identity.IdentityRepository
import com.solvarel.location.UpdateUserLocationUseCase
import com.solvarel.providers.LocationProvider
import com.solvarel.utils.avatars.AvatarUtils
import com.solvarel.utils.avatars.SelfJidAvatarParams
import com.solvarel.xmpp.model.JidFactory
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * The map tab's business side: the location sharing status (asked from the map service), sharing
 * on and off, the friends and official accounts in a box, the selected friend's summary and the
 * calls, chats and profiles opened from it. A failed load gives LoadFailed with the action to
 * retry.
 */
class MapInteractor(
        private val checkShareLocationStatusUseCase: CheckShareLocationStatusUseCase,
        private val identityRepository: IdentityRepository,
        private val mapRepository: MapRepository,
        private val backgroundService: BackgroundService,
        private val locationProvider: LocationProvider,
        private val launchingMarketsProvider: LaunchingMarketsProvider,
        private val prefs: Prefs,
        private val shareLocationUseCase: ShareLocationUseCase,
        private val unShareLocationUseCase: UnShareLocationUseCase,
        private val friendsAroundMeUseCase: FriendsAroundMeUseCase,
        private val loadSeqByJidUseCase: LoadSeqByJidUseCase,
        private val getOfficialAccountsListUseCase: GetOfficialAccountsListUseCase,
        private val loadContactNameUseCase: LoadContactNameUseCase,
        private val updateUserLocationUseCase: UpdateUserLocationUseCase,
        private val scheduler: Scheduler,
        private val router: VeonMapRouter,
        private val jidFactory: JidFactory
) : MVIInteractor<VeonMapAction, VeonMapResult> {

    /**
     * observeOn moves each action to the scheduler before process runs, so the use cases and
     * router calls are started there. flatMap keeps no order between actions.
     */
    override fun actionProcessor(): ObservableTransformer<in VeonMapAction, out VeonMapResult> =
            ObservableTransformer<VeonMapAction, VeonMapResult> { actions ->
                actions.observeOn(scheduler).flatMap { action -> process(action) }
            }

    private fun process(action: VeonMapAction): Observable<VeonMapResult> = when (action) {
        VeonMapAction.Idle -> Observable.just<VeonMapResult>(VeonMapResult.Ignored)
        VeonMapAction.GetLastState -> Observable.just<VeonMapResult>(LastStateMapper.apply(VeonMapAction.GetLastState))
        // One load gives several results here: loading unrolls the list that checkShareStatus
        // yields into separate emissions.
        VeonMapAction.CheckShareStatus -> loading(action, checkShareStatus())
        VeonMapAction.ShareToggle -> share(action)
        VeonMapAction.UnshareToggle -> loading(action, unShareLocationUseCase.execute()
                .map<VeonMapResult>(UnShareStatusResultMapper))
        // fromCallable defers the router call until subscription, which happens on the scheduler
        // after observeOn.
        VeonMapAction.OpenLocationSettings -> Observable.fromCallable<VeonMapResult> {
            router.openLocationSettings()
            VeonMapResult.Ignored
        }
        is VeonMapAction.LocationPermissionGranted ->
            if (action.granted) share(action) else Observable.just<VeonMapResult>(VeonMapResult.Ignored)
        // If no location is available, or the provider fails, currentLocation completes empty and
        // this action emits nothing.
        VeonMapAction.RecenterMapToUserLocation -> currentLocation()
                .map<VeonMapResult>(CenterMapToLocationMapper)
                .toObservable()
        is VeonMapAction.FriendSummary -> loadContactNameUseCase.execute(action.feature.getJabberId())
                .onErrorReturnItem("")
                .map<VeonMapResult>(FriendSummaryMapper(action))
                .toObservable()
        VeonMapAction.FriendSummaryRemoval -> Observable.just<VeonMapResult>(FriendSummaryRemovalMapper.apply(VeonMapAction.FriendSummaryRemoval))
        is VeonMapAction.LoadOfficialAccounts -> loading(action,
                getOfficialAccountsListUseCase.execute(action.northWest, action.southEast)
                        .map<VeonMapResult> { VeonMapResult.OfficialAccounts(it) })
        is VeonMapAction.LoadFriends -> loading(action,
                friendsAroundMeUseCase.execute(action.northWest, action.southEast).map(FeatureCollectionMapper))
        is VeonMapAction.CallFriend -> Observable.fromCallable<VeonMapResult> {
            // The jid is reduced to its bare form first, so any resource part is dropped before
            // the router starts the call.
            router.startCall(jidFactory.bareJid(action.jid).toString())
            VeonMapResult.Ignored
        }
        is VeonMapAction.ChatWithFriend -> Observable.fromCallable<VeonMapResult> {
            // The jid gets the same bare-jid step as a call before the router opens the chat.
            router.openChat(jidFactory.bareJid(action.jid).toString())
            VeonMapResult.Ignored
        }
        is VeonMapAction.OpenFriendProfile -> loadSeqByJidUseCase.execute(action.jid)
                .map<VeonMapResult> { seq ->
                    seq.toLongOrNull()?.let { router.openProfile(it) }
                    // A seq that does not parse as a Long opens nothing: "42" opens profile 42,
                    // "abc" opens none. Ignored is emitted either way, and also when the lookup
                    // fails.
                    VeonMapResult.Ignored
                }
                .onErrorReturnItem(VeonMapResult.Ignored)
                .toObservable()
    }

    /**
     * The status, with the user's location when sharing is on; then the map centres on the user
     * and the own avatar is shown.
     */
    private fun checkShareStatus(): Single<List<VeonMapResult>> =
            checkShareLocationStatusUseCase.execute()
                    .flatMap { status -> withLocation(status, ShareLocationStatusCombiner) }

    /** Without the location permission the fragment is asked to request it first. */
    private fun share(action: VeonMapAction): Observable<VeonMapResult> =
            if (!locationProvider.isPermissionGranted()) {
                // This result is not wrapped in loading, so no loading frame is emitted. A
                // LocationPermissionGranted(true) action runs share again.
                Observable.just<VeonMapResult>(VeonMapResult.RequestLocationPermission)
            } else {
                loading(action, shareLocationUseCase.execute()
                        .flatMap { status -> withLocation(status, ShareStatusWithLocationCombiner) })
            }

    /**
     * Only ALLOWED fetches the location; any other status yields a one-element list with the
     * mapped status. For ALLOWED the list holds the combined status, then the location change,
     * then a recentre if the location is available, then the own avatar if an identity exists.
     */
    private fun withLocation(status: ShareLocationStatus,
                             combiner: io.reactivex.functions.BiFunction<ShareLocationStatus, CurrentUserLocation, VeonMapResult.ShareLocationStatusResult>): Single<List<VeonMapResult>> {
        if (status != ShareLocationStatus.ALLOWED) {
            return Single.just(listOf<VeonMapResult>(ShareStatusResultMapper.apply(status)))
        }
        // A missing or failed location becomes NotAvailable, so this Single never ends empty. The
        // location update then runs, and its errors are dropped so the status still arrives.
        return currentLocation()
                .map<CurrentUserLocation>(UserLocationAvailableMapper)
                .toSingle(CurrentUserLocation.NotAvailable)
                .flatMap { location ->
                    updateUserLocationUseCase.execute()
                            .onErrorComplete()
                            .andThen(Single.just(location))
                }
                .map { location ->
                    val results = mutableListOf<VeonMapResult>(combiner.apply(status, location))
                    results.add(UserLocationChangedMapper.apply(location))
                    if (location is CurrentUserLocation.Available) {
                        results.add(VeonMapResult.CenterMapToLocation(MapCenter.Point(location.location)))
                    }
                    // Without an identity ownAvatarParams gives null, and no avatar result is
                    // added.
                    ownAvatarParams()?.let { results.add(VeonMapResult.AvatarParamsLoaded(it)) }
                    results
                }
    }

    /**
     * Provider errors turn into an empty result, so callers see either a location or nothing.
     */
    private fun currentLocation() = locationProvider.getLocation().onErrorComplete()

    private fun ownAvatarParams(): SelfJidAvatarParams? {
        val identity = identityRepository.getIdentity() ?: return null
        // The initials take the first letter of each name and treat a null name as empty. First
        // name Ann with a null last name gives A, and two null names give an empty string.
        return SelfJidAvatarParams(identity.jid, true, identity.firstName.orEmpty().take(1) + identity.lastName.orEmpty().take(1),
                AvatarUtils.getVariant(identity.jid))
    }

    /** Counts the load in the loading indicator; a failure gives LoadFailed with this action. */
    private fun loading(action: VeonMapAction, load: Single<out Any>): Observable<VeonMapResult> =
            load.toObservable()
                    .flatMap { result ->
                        @Suppress("UNCHECKED_CAST")
                        when (result) {
                            is List<*> -> Observable.fromIterable(result as List<VeonMapResult>)
                            else -> Observable.just(result as VeonMapResult)
                        }
                    }
                    .onErrorReturn { error -> VeonMapResult.LoadFailed(toLoadFailType(error), action) }
                    .startWith(VeonMapResult.LoadingStarted)
                    .concatWith(Observable.just(VeonMapResult.LoadingFinished))

    /**
     * Only InternetNotConnectedException counts as no connection. Every other error,
     * LoadFailedException included, becomes LOAD_FAIL.
     */
    private fun toLoadFailType(throwable: Throwable): LoadFailType = when (throwable) {
        is InternetNotConnectedException -> LoadFailType.NO_INTERNET_CONNECTION
        else -> LoadFailType.LOAD_FAIL
    }

}
