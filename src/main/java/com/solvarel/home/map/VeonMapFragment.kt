/*
 * Hosts a Mapbox map inside the fragment's own layout and connects it to VeonMapPresenter in a
 * loop. User taps, lifecycle events and dialog buttons become VeonMapIntention values, which
 * intentions() merges and onStart binds to the presenter. VeonMapState renders come back on the
 * main thread into render(). Rendering that needs the map waits for addMapReadyCallback, then
 * updates LayersManager layers, the camera, the share-location dialog and the toolbar icon.
 * Subscriptions live from onStart to onStop in compositeDisposable, and the shareLocationStatus
 * cached from renders drives toolbar clicks, data refreshes and pin selection.
 */
package com.solvarel.home.map

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.MapboxMapOptions
import com.mapbox.mapboxsdk.utils.MapFragmentUtils
import com.solvarel.analytics.core.Content
import com.solvarel.analytics.core.ContentEvent
import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.common.android.fragment.ScopeFinishedAction
import com.solvarel.common.android.fragment.ScopeFinisher
import com.solvarel.common.android.context.NetworkConnectionProvider
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.getString
import com.solvarel.common.android.view.isVisible
import com.solvarel.common.android.view.setVisible
import com.solvarel.common.response.GsonParserProvider
import com.solvarel.common.rx.plusAssign
import com.solvarel.common.rx.toFlowable
import com.solvarel.components.toolbars.VeonBaseToolbar
import com.solvarel.components.toolbars.VeonLogoToolbar
import com.solvarel.di.VeonDagger
import com.solvarel.firebase.remoteconfig.VeonRemoteConfig
import com.solvarel.home.map.ext.getOfficialAccountTitle
import com.solvarel.home.map.rendering.LayersManager
import com.solvarel.home.map.data.MapRepository
import com.solvarel.home.map.view.MapBottomSheetLayout
import com.solvarel.home.map.view.MapFriendsBottomSheetLayout
import com.solvarel.home.map.view.MapShareLocationDialogLayout
import com.solvarel.navigation.FragmentNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.providers.LocationProvider
import com.solvarel.results.permissions.PermissionSets
import com.solvarel.results.permissions.PermissionsManager
import com.solvarel.utils.avatars.SelfJidAvatarParams
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class VeonMapFragment : MapFragment(), ScopeFinishedAction {

    /**
     * These dependencies are filled by the Dagger inject call in onViewCreated, so any code that
     * reads them must run after that call.
     */
    lateinit var navigatorHolder : NavigatorHolder
    lateinit var presenter : VeonMapPresenter
    lateinit var scopeFinisher : ScopeFinisher
    lateinit var locationProvider: LocationProvider
    lateinit var mapRepository: MapRepository
    lateinit var launchingMarketsProvider: LaunchingMarketsProvider
    lateinit var parserProvider: GsonParserProvider
    lateinit var layersManager: LayersManager
    lateinit var networkConnectionProvider: NetworkConnectionProvider
    lateinit var analytics: AnalyticsService

    private val toolbar: VeonLogoToolbar by bindView(R.id.map_toolbar)
    private val mapDialog: MapShareLocationDialogLayout by bindView(R.id.map_dialog)
    private val bottomSheetLayout: MapBottomSheetLayout by bindView(R.id.map_bottom_sheet_layout)
    private val friendsBottomSheetLayout: MapFriendsBottomSheetLayout by bindView(R.id.map_friends_bottom_sheet_layout)
    private val progressBar: ProgressBar by bindView(R.id.map_indicator)
    private val dialogWrapper: LinearLayout by bindView(R.id.map_dialog_wrapper)
    private val coordinatorLayout: CoordinatorLayout by bindView(R.id.map_coordinator_layout)

    /**
     * Holds the previous resultCode seen for MAP_REQUEST_CODE. onActivityResult uses it to set the
     * LocationPermissionResult flag: if the previous result was 3, a following RESULT_OK sends
     * false.
     */
    private var lastMapRequestCode = 0
    private var latestRetryAction: VeonMapAction? = null

    private lateinit var iconFactory: IconFactory
    /**
     * Keeps the last non-null avatar params across renders, because a later state may render null
     * for this field while the pin should still show the avatar.
     */
    private var avatarParams: SelfJidAvatarParams? = null

    private var snackBar: Snackbar? = null

    /**
     * A PublishSubject only delivers to current subscribers, so intentions pushed while the
     * presenter is not bound (after onStop, before onStart) are dropped.
     */
    private val intentionsSubject: PublishSubject<VeonMapIntention> = PublishSubject.create()

    private val compositeDisposable = CompositeDisposable()
    private val activateIndicator = PublishSubject.create<Boolean>()

    /**
     * Stays NONE until a render delivers a status. When the status is NONE, a toolbar tap shows
     * the ask-to-share dialog.
     */
    private var shareLocationStatus = ShareLocationStatus.NONE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The MapFragment superclass creates the map view, and it is placed inside
        // veon_map_container of the fragment layout. If that container is not found, the map view
        // is never attached.
        val mapView = super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_veon_map, container, false).apply {
            val mapContainer = findViewById<FrameLayout>(R.id.veon_map_container)
            mapContainer?.addView(mapView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Mapbox must be initialised before the map view is created in onCreateView, which is why
        // this happens here. context!! throws if the fragment is not attached.
        Mapbox.getInstance(context!!.applicationContext, VeonRemoteConfig.getMapboxToken())
        iconFactory = IconFactory.getInstance(context!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to come before initMapListeners and the other setup below, because they
        // read layersManager, analytics and the other lateinit fields.
        VeonDagger.getInstance(context!!).get(MapComponent::class.java).inject(this)
        // Animates size changes inside the dialog wrapper when the dialog's type or text changes
        // without views being added or removed.
        dialogWrapper.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        initMapListeners()
        friendsBottomSheetLayout.setCallClickListener {
            intentionsSubject.onNext(VeonMapIntention.CallClick(it))
        }
        friendsBottomSheetLayout.setChatClickListener {
            intentionsSubject.onNext(VeonMapIntention.ChatClick(it))
        }
        friendsBottomSheetLayout.setOnProfileClickListener {
            intentionsSubject.onNext(VeonMapIntention.ProfileClick(it))
        }
        // A load error in the official-account sheet shows a retry snackbar only if none is
        // showing. Retry re-loads the same feature and re-opens the sheet.
        bottomSheetLayout.setErrorListener { feature ->
            if (snackBar?.isShown != true) {
                snackBar = getConfiguredSnackbar(R.string.map_load_fail).apply {
                    setAction(R.string.common_retry) {
                        bottomSheetLayout.showOfficialAccount(feature)
                        bottomSheetLayout.show()
                    }
                    show()
                }
            }
        }
    }

    private fun getConfiguredSnackbar(@StringRes stringId: Int) : Snackbar {
        // LENGTH_INDEFINITE keeps the snackbar up until its action is used or it is dismissed. The
        // text view is recoloured white.
        return Snackbar.make(coordinatorLayout, stringId, Snackbar.LENGTH_INDEFINITE).apply {
            (view.findViewById<View>(R.id.snackbar_text) as TextView).apply {
                setTextColor(ContextCompat.getColor(context, R.color.veon_white))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The navigator is attached only between onStart and onStop, so routing for SCREEN_NAME
        // works only while the fragment is started.
        navigatorHolder.attachNavigator(VeonMapRouter.SCREEN_NAME, FragmentNavigator(this))
        // Renders are moved to the main thread because render() touches views.
        presenter.renders().observeOn(AndroidSchedulers.mainThread()).subscribe(this::render).apply { compositeDisposable += this }
        // Each onStart rebuilds intentions(), so every new binding starts with a fresh Init.
        compositeDisposable += presenter.bind(intentions())
        compositeDisposable += toolbar.actions.toFlowable().subscribe {
            when (it) {
                VeonBaseToolbar.ToolbarAction.RIGHT -> {
                    // When permission is granted or the market is launched, this value is true and
                    // the ask dialog gets type 1L. Otherwise it gets type 2L.
                    val shouldAskAboutLocationPermissionDialog = locationProvider.isPermissionGranted() || launchingMarketsProvider.isLaunched()
                    when (shareLocationStatus) {
                        ShareLocationStatus.NOT_ALLOWED -> {
                            // With status NOT_ALLOWED, the settings screen opens only when
                            // location services are already enabled. Otherwise the user is asked
                            // again through the dialog.
                            if (mapRepository.isLocationServicesEnabled)
                                intentionsSubject.onNext(VeonMapIntention.OpenLocationSettings)
                            else
                                showDialogToAskUserToShareLocation(shouldAskAboutLocationPermissionDialog)
                        }
                        ShareLocationStatus.ASK_USER, ShareLocationStatus.NONE -> showDialogToAskUserToShareLocation(shouldAskAboutLocationPermissionDialog)
                        ShareLocationStatus.ALLOWED -> intentionsSubject.onNext(VeonMapIntention.ShareLocation)
                        else -> { /* ignore */ }
                    }
                }
                else -> { /* ignore */ }
            }
        }
        // Data is refreshed on every start, once the map is ready.
        fetchOrRefreshData()
        // Only a value followed by 1500 ms with no newer value is applied. For example, false at 0
        // ms and true at 1000 ms leave the bar visible at 2500 ms, and the false is never applied.
        compositeDisposable += activateIndicator.debounce(DEBOUNCE_LOADING_INDICATOR, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume always follows onStart, so this reaches a bound presenter. Likewise onPause
        // comes before the onStop unbinding.
        intentionsSubject.onNext(VeonMapIntention.Resumed)
    }

    override fun onPause() {
        super.onPause()
        intentionsSubject.onNext(VeonMapIntention.Paused)
    }

    override fun onStop() {
        super.onStop()
        // clear() rather than dispose() keeps the composite usable for the subscriptions added in
        // the next onStart.
        compositeDisposable.clear()
        navigatorHolder.detachNavigator(VeonMapRouter.SCREEN_NAME)
    }

    override fun onDestroyView() {
        // The layers and their select listener are released before super tears down the map view.
        layersManager.detachFromMap()
        layersManager.setOnItemSelectListener(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This fragment passes itself as the ScopeFinishedAction, whose callback is
        // onScopeFinished below.
        scopeFinisher.actionIfScopeFinished(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // When a pager makes the fragment visible, data is refreshed and the presenter is told.
        // The hint can arrive while nothing is subscribed, in which case VisibleToUser is lost.
        if (isVisibleToUser) {
            fetchOrRefreshData()
            intentionsSubject.onNext(VeonMapIntention.VisibleToUser)
        }
    }

    override fun onScopeFinished() {
        presenter.unbindView()
        // After unbinding the presenter, the MapComponent is removed from VeonDagger.
        VeonDagger.getInstance(context!!).remove(MapComponent::class.java)
    }

    /**
     * For MAP_REQUEST_CODE, RESULT_OK sends LocationPermissionResult, 2 sends
     * LocationSettingsEnabled and 3 sends ShareLocation. Any other code sends nothing but is still
     * recorded. For example, a 3 followed by RESULT_OK gives LocationPermissionResult(false).
     * Other request codes go to super and leave lastMapRequestCode unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            MAP_REQUEST_CODE -> {
                when(resultCode) {
                    Activity.RESULT_OK -> intentionsSubject.onNext(VeonMapIntention.LocationPermissionResult(lastMapRequestCode != 3))
                    2 -> intentionsSubject.onNext(VeonMapIntention.LocationSettingsEnabled)
                    3 -> intentionsSubject.onNext(VeonMapIntention.ShareLocation)
                }
                lastMapRequestCode = resultCode
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /** The snackbar's retry: the failed action runs again. */
    fun retry(action: VeonMapAction) {
        latestRetryAction = action
        intentionsSubject.onNext(VeonMapIntention.Retry(action))
    }

    private fun intentions(): Observable<VeonMapIntention> {
        // Observable.just emits Init as soon as the merge is subscribed. After that come internal
        // intentions and the dialog's not-now and enable buttons, mapped to intentions.
        return Observable.merge(listOf(
                Observable.just(VeonMapIntention.Init),
                intentionsSubject,
                mapDialog.observerNotNowButton().map(NotNowIntentionMapper),
                mapDialog.observerEnableButton().map(EnableIntentionMapper))
        )
    }

    @SuppressLint("InflateParams")
    private fun render(state: VeonMapState) {
        // The state is captured and applied once the map is ready. The sharing status is rendered
        // first so that renderMap reads the updated shareLocationStatus when choosing between
        // avatar and default pin.
        addMapReadyCallback { map ->
            renderLocationSharingStatus(state)
            renderMapFeatures(state)
            renderFriendInteraction(state)
            renderMap(map, state)
            // The location permission is requested with map-specific declined-prompt strings,
            // using MAP_REQUEST_CODE, the same code onActivityResult handles. If the fragment has
            // no context, nothing is requested.
            state.requestLocationPermission.render(state)?.let {
                context?.let { context ->
                    PermissionsManager.requestPermissions(context, this, MAP_REQUEST_CODE, PermissionSets.locationAlways().copy(
                            declinedPromptMessageResId = R.string.map_location_permission_declined_prompt_message, declinedPromptTitleResId = R.string.map_location_permission_declined_prompt_title))
                }
            }
        }
        // The indicator and the load-failure snackbar do not need the map, so they render at once
        // instead of waiting for map readiness.
        renderRefreshIndicator(state.loadingIndication)
        // At most one failure snackbar shows at a time. Because the when is used as an expression
        // it must cover every LoadFailType, so adding a type forces a message to be chosen here.
        state.loadFailure.render(state)?.also { result ->
            if (snackBar?.isShown != true) {
                val stringRes = when(result.failType) {
                    LoadFailType.NO_INTERNET_CONNECTION -> R.string.no_internet
                    LoadFailType.LOAD_FAIL -> R.string.map_load_fail
                }
                snackBar = getConfiguredSnackbar(stringRes).apply {
                    setAction(R.string.common_retry, RetryClickListener(result, this@VeonMapFragment))
                    show()
                }
            }
        }
    }

    private fun renderRefreshIndicator(loadingIndication: Int) {
        // Showing is immediate, but hiding goes through the debounced activateIndicator, so the
        // bar stays up for 1.5 s after loadingIndication drops to 0. While the bar is up and
        // loading continues, a true replaces any pending hide.
        if (!progressBar.isVisible() && loadingIndication > 0) {
            progressBar.visibility = View.VISIBLE
        } else if (progressBar.isVisible() && loadingIndication == 0) {
            activateIndicator.onNext(false)
        } else if (progressBar.isVisible() && loadingIndication > 0) {
            activateIndicator.onNext(true)
        }
    }

    private fun renderMapFeatures(state: VeonMapState) {
        // Each state field's render(state) returns a value or null. Only non-null sources are
        // pushed to the layers, so a null leaves the current layer data as it is.
        state.officialAccounts.render(state)?.let { sources ->
            layersManager.updateOfficialAccountSource(sources)
        }
        state.friends.render(state)?.let { sources ->
            layersManager.updateFriendsSource(sources)
        }
    }

    private fun renderLocationSharingStatus(state: VeonMapState) {
        // The status is cached before refreshing friends, which clears the friends layer unless
        // the status is ALLOWED, and before the dialog and toolbar icon are updated.
        state.shareLocationStatus.render(state)?.let { shareLocationStatus ->
            this@VeonMapFragment.shareLocationStatus = shareLocationStatus
            fetchOrRefreshFriendsAroundMe(shareLocationStatus)
            displayDialog(shareLocationStatus)
        }
    }

    private fun renderFriendInteraction(state: VeonMapState) {
        // A non-null friend summary opens the friends sheet, records a SELECT_FRIEND event and
        // expands the sheet.
        state.friendSummary.render(state)?.let { friendSummaryView ->
            friendsBottomSheetLayout.show(friendSummaryView)
            analytics.track(ContentEvent(AnalyticsContract.ID.MAP.id, AnalyticsContract.ContentType.SELECT_FRIEND.contentTypeName))
            friendsBottomSheetLayout.expand()
        }
    }

    private fun initMapListeners() {
        // Listeners are registered once the map is ready. A friend selection goes to the
        // presenter. An official-account selection sends FeatureDeselected, opens the account
        // sheet locally and records a pin click. Selecting nothing hides both sheets.
        addMapReadyCallback { map ->
            layersManager.attachToMap(map)
            layersManager.setOnItemSelectListener(object : LayersManager.OnItemSelectListener {
                override fun friendSelected(feature: Feature) {
                    intentionsSubject.onNext(VeonMapIntention.FeatureSelected(feature))
                }

                override fun officialAccountSelected(feature: Feature) {
                    intentionsSubject.onNext(VeonMapIntention.FeatureDeselected)
                    bottomSheetLayout.showOfficialAccount(feature)
                    analytics.track(Content("CLICK_VIEW", feature.getOfficialAccountTitle(), "", Content.EventType.OFFER,
                            "", AnalyticsContract.ID.MAP.id, Content.EventContentType.PIN, ""))
                    bottomSheetLayout.show()
                }

                override fun nothingSelected() {
                    friendsBottomSheetLayout.hide()
                    bottomSheetLayout.hide()
                }
            })
        }
    }

    private fun renderMap(map: MapboxMap, state: VeonMapState) {
        state.currentUserLocation.render(state)?.let { currentUserLocation ->
            layersManager.updateMyLocation((currentUserLocation as? CurrentUserLocation.Available)?.location)
        }
        // Position animates to the target without passing a zoom. PositionWithZoom also sets the
        // zoom.
        state.mapCenter.render(state)?.let { mapCenter ->
            when (mapCenter) {
                is MapCenter.Position -> animateCameraWithZoomLevel(map, mapCenter.position)
                is MapCenter.PositionWithZoom -> animateCameraWithZoomLevel(map, mapCenter.position, mapCenter.zoom)
            }
        }
        state.avatarParams.render(state)?.let {
            avatarParams = it
        }
        // This is evaluated on every render: the avatar shows only while sharing is ALLOWED and
        // params have arrived, and the default pin shows otherwise.
        if (shareLocationStatus == ShareLocationStatus.ALLOWED && avatarParams != null) {
            layersManager.showUserAvatar(avatarParams!!)
        } else {
            layersManager.showDefaultPin()
        }
    }

    private fun displayDialog(shareLocationStatus: ShareLocationStatus) {
        // ALLOWED and NOT_ALLOWED set the toolbar icon and an informational dialog of type 0L.
        // ASK_USER shows the ask dialog. NONE only logs.
        when (shareLocationStatus) {
            ShareLocationStatus.ALLOWED -> {
                toolbar.setActionBackgroundRes(VeonBaseToolbar.ToolbarAction.RIGHT, R.drawable.ic_map_visible_placeholder)
                showDialogForInformation(true)
            }
            ShareLocationStatus.NOT_ALLOWED -> {
                toolbar.setActionBackgroundRes(VeonBaseToolbar.ToolbarAction.RIGHT, R.drawable.ic_map_visible_off_placeholder)
                showDialogForInformation(false)
            }
            ShareLocationStatus.ASK_USER -> {
                val shouldAskAboutLocationPermissionDialog = locationProvider.isPermissionGranted() || launchingMarketsProvider.isLaunched()
                showDialogToAskUserToShareLocation(shouldAskAboutLocationPermissionDialog)
            }
            ShareLocationStatus.NONE -> Logger.i("There is no dialog interaction")
        }
    }

    private fun showDialogToAskUserToShareLocation(twoButtons: Boolean) {
        // The type passed is 1L when twoButtons is true and 2L otherwise.
        mapDialog.setType(if (twoButtons) 1L else 2L)
        mapDialog.setTitle(mapDialog.getString(R.string.map_share_location_dialog_title))
        mapDialog.setDescription(mapDialog.getString(R.string.map_share_location_dialog_description))
    }

    private fun showDialogForInformation(isLocationAllowed: Boolean) {
        mapDialog.setType(0L)
        if (isLocationAllowed) {
            // The same title template is used for on and off, filled with the upper-cased
            // common_on or common_off word. Only the description differs between the two.
            mapDialog.setTitle(mapDialog.getString(R.string.map_share_location_dialog_info_title, mapDialog.getString(R.string.common_on).toUpperCase()))
            mapDialog.setDescription(mapDialog.getString(R.string.map_share_location_dialog_info_description))
        } else {
            mapDialog.setTitle(mapDialog.getString(R.string.map_share_location_dialog_info_title, mapDialog.getString(R.string.common_off).toUpperCase()))
            mapDialog.setDescription(mapDialog.getString(R.string.map_share_location_dialog_info_description_off))
        }
    }

    private fun animateCameraWithZoomLevel(map: MapboxMap, latLng: LatLng, zoomLevel: Double? = null) {
        val positionBuilder = CameraPosition.Builder()
                .target(latLng)
        // With a null zoomLevel only the target is set. The animation takes
        // MAP_ZOOM_ANIMATION_DURATION, 1000 ms.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(if (zoomLevel == null) positionBuilder.build() else positionBuilder.zoom(zoomLevel).build()), MAP_ZOOM_ANIMATION_DURATION)
    }

    private fun fetchOrRefreshData() {
        // Both refreshes wait for the map. The friends refresh reads the shareLocationStatus
        // cached at the time the callback runs.
        addMapReadyCallback {
            fetchOrRefreshFriendsAroundMe(shareLocationStatus)
            fetchOrRefreshOfficialAccounts()
        }
    }

    private fun fetchOrRefreshOfficialAccounts() {
        // Official accounts are requested for the whole-map bounds defined in the companion
        // object.
        intentionsSubject.onNext(VeonMapIntention.MapLoad(MAP_NORTH_WEST, MAP_SOUTH_EAST))
    }

    private fun fetchOrRefreshFriendsAroundMe(shareLocationStatus: ShareLocationStatus) {
        // Friends are requested only while sharing is ALLOWED. Any other status replaces the
        // friends layer with an empty FeatureCollection.
        if (shareLocationStatus == ShareLocationStatus.ALLOWED) {
            intentionsSubject.onNext(VeonMapIntention.ShareLocationAllowed(MAP_NORTH_WEST, MAP_SOUTH_EAST))
        } else {
            layersManager.updateFriendsSource(FeatureCollection.fromFeatures(emptyList()))
        }
    }

    companion object {
        private const val DEBOUNCE_LOADING_INDICATOR = 1500L
        /**
         * The request code for the location permission flow. onActivityResult matches results
         * against it.
         */
        private const val MAP_REQUEST_CODE = 1234
        private const val MAP_ZOOM_ANIMATION_DURATION = 1000

        // Bounds covering the whole map
        private val MAP_NORTH_WEST = com.solvarel.home.map.model.LatLng(85.0, -180.0)
        private val MAP_SOUTH_EAST = com.solvarel.home.map.model.LatLng(-85.0, 180.0)

        /**
         * The starting camera is built from the default location for the country prefix. It goes
         * into MapboxMapOptions with a fixed style and the remote-config API base URL, and is
         * stored as fragment arguments, which the framework keeps across recreation.
         */
        fun getNewInstance(defaultCountryPrefix: String): VeonMapFragment {
            return VeonMapFragment().apply {
                val defaultLocation = DefaultLocation.locationForCountryPrefix(defaultCountryPrefix)
                val camPosition = CameraPosition.Builder()
                        .target(LatLng(defaultLocation.latitude, defaultLocation.longitude))
                        .zoom(defaultLocation.zoom)
                        .build()
                val options = MapboxMapOptions()
                        .apply {
                            styleUrl("mapbox://styles/mapbox/light-v9")
                            apiBaseUrl(VeonRemoteConfig.getMapboxProxyUrl())
                            camera(camPosition)
                        }
                arguments = MapFragmentUtils.createFragmentArgs(options)
            }
        }
    }
}
