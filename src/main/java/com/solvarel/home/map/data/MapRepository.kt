package com.solvarel.home.map.data

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.solvarel.common.prefs.Prefs
import com.solvarel.home.map.api.LocationShareRequest
import com.solvarel.home.map.api.MapApi
import com.jaldatro.common.logging.Logger
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The user's map settings: whether the map has been opened through its value proposition, the
 * location sharing answer (kept locally and on the map service) and the hint and banner flags.
 */
class MapRepository(private val prefs: Prefs, private val mapApi: MapApi) {

    /** The location setting of the privacy settings screen. */
    val isLocationServicesEnabled: Boolean
        get() = prefs.getBoolean(KEY_LOCATION_ENABLED, false)

    /** The map itself is shown once the user went through its value proposition. */
    fun isMapAvailable(): Boolean = prefs.getBoolean(KEY_SHARE_ENABLED, false)

    fun setShareEnabled(enabled: Boolean) = prefs.putBoolean(KEY_SHARE_ENABLED, enabled)

    fun isHintVisible(): Boolean = prefs.getBoolean(KEY_HINT_VISIBLE, true)

    fun setHintVisible(visible: Boolean) = prefs.putBoolean(KEY_HINT_VISIBLE, visible)

    fun isBannerVisible(): Boolean = prefs.getBoolean(KEY_BANNER_VISIBLE, true)

    fun setBannerVisible(visible: Boolean) = prefs.putBoolean(KEY_BANNER_VISIBLE, visible)

    /** True once the user answered the share prompt either way. */
    fun hasUserAnswered(): Boolean = prefs.contains(KEY_SHARING_STATE)

    fun saveSharingState(sharing: Boolean) = prefs.putBoolean(KEY_SHARING_STATE, sharing)

    /**
     * Sends the sharing setting; Some(response) when the service took it, None otherwise (also on
     * a network error). A successful change is stored as the user's answer.
     */
    fun updateLocationSharing(request: LocationShareRequest): Single<Optional<Response<ResponseBody>>> =
            mapApi.updateLocationSharing(request)
                    .map<Optional<Response<ResponseBody>>> { response ->
                        if (response.isSuccessful) {
                            saveSharingState(request.allowed)
                            Some(response)
                        } else {
                            None
                        }
                    }
                    .doOnError { Logger.error(it) }
                    .onErrorReturnItem(None)

    /**
     * The sharing setting the service holds; None when it could not be read.
     */
    fun checkLocationSharing(): Single<Optional<LocationShareRequest>> =
            mapApi.getLocationSharing()
                    .map<Optional<LocationShareRequest>> { response ->
                        val body = response.body()
                        if (response.isSuccessful && body != null) Some(body) else None
                    }
                    .doOnError { Logger.error(it) }
                    .onErrorReturnItem(None)

    private companion object {
        const val KEY_LOCATION_ENABLED = "LOCATION_ENABLED"
        const val KEY_SHARE_ENABLED = "MAP_SHARE_ENABLED"
        const val KEY_HINT_VISIBLE = "MAP_HINT_VISIBLE"
        const val KEY_BANNER_VISIBLE = "MAP_BANNER_VISIBLE"
        const val KEY_SHARING_STATE = "MAP_LOCATION_SHARING_STATE"
    }
}
