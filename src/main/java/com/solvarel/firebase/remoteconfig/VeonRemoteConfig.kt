/*
 * A process-wide singleton that serves Firebase Remote Config values, with a per-key switch in
 * prefs that returns the bundled resource string instead. `initialize` must run before any getter,
 * or `getConfigString` throws. `setPrefs` must run before a fetch changes values and before the
 * feed or tooltip checks, because those touch the lateinit `prefs`. `fetchRemoteValues` fetches
 * and activates values, and when they change it clears every override switch and stores the
 * endpoint-refresh flag. The feed intro and tooltips use prefs flags so each is shown once.
 */
package com.solvarel.firebase.remoteconfig

import android.content.Context
import android.content.res.Resources
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.solvarel.common.prefs.Prefs
import com.solvarel.common.rx.tryOnComplete
import com.solvarel.firebase.performance.VeonPerformanceMonitoring
import com.solvarel.firebase.remoteconfig.VeonRemoteConfigKeys.*
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger
import com.jaldatro.veon.sdk.dagger.environment.EnvironmentConfigFlavour
import io.reactivex.Completable
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Reads Firebase Remote Config values, falling back to the resource defaults when they are overridden.
 */
object VeonRemoteConfig {

    /**
     * Public prefs key, rewritten only after an activation that changed values, using the
     * `SHOULD_REFRESH_ENDPOINTS` value just activated.
     */
    const val REFRESH_ENDPOINTS_KEY = "REFRESH_ENDPOINTS_KEY"
    private const val FEED_INTRO_SHOWN_KEY = "IS_FEED_INTRO_SHOWN"

    /**
     * Evaluated once, on first access, so later fetches do not change it. Reading it before
     * `initialize` throws, and the lazy block then runs again on the next access.
     */
    val shouldShowInAppFeedback: Boolean by lazy {
        getConfigBoolean(VeonRemoteConfigKeys.SHOW_IN_APP_FEEDBACK)
    }

    val shouldShowMapTab: Boolean by lazy {
        getConfigBoolean(VeonRemoteConfigKeys.SHOW_MAP_TAB)
    }

    val shouldShowMyProfile: Boolean by lazy {
        getConfigBoolean(VeonRemoteConfigKeys.SHOW_MY_PROFILE)
    }

    /**
     * For example, position "tooltip_top_left" with label "tooltip_try_me" gives
     * "IS_TOOLTIP_SHOWN_tooltip_top_left_tooltip_try_me", so each position and label pair is
     * tracked on its own.
     */
    private const val IS_TOOLTIP_SHOWN_FORMAT = "IS_TOOLTIP_SHOWN_%s_%s"

    /**
     * One day, 86400 seconds, used as the normal fetch cache expiration.
     */
    private val cacheExpirationSeconds = TimeUnit.DAYS.toSeconds(1)

    private lateinit var resources: Resources
    private lateinit var prefs: Prefs

    /**
     * Resolved through `getInstance()` on every access rather than stored in a field.
     */
    private val remoteConfigInstance: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    /**
     * Kept after `setDefaults` so `disableDefaultUsages` can walk every default key.
     */
    private lateinit var defaultValues: HashMap<String, Any>

    /**
     * When true, every fetch uses a zero cache expiration.
     */
    private var developerModeEnabled = false
    private var initialized = false

    /**
     * Initializes the utility with a FirebaseRemoteConfig instance and the resources needed
     * to set default values and resolve Resources IDs.
     *
     * Be sure to call this method before calling any other members.
     *
     * @param context a Context to set defaults and resolve Resource IDs
     */
    fun initialize(context: Context) {
        Logger.debug("Initialized with default values")
        resources = context.resources
        // Defaults are set before `initialized` flips, so no getter can run against a config
        // without defaults.
        setDefaults()

        initialized = true
    }

    /**
     * Sets the various developer mode values. Specifically:
     * * Disables caching.
     *
     * @param isEnabled whether to enable developer mode
     */
    fun setDeveloperMode(isEnabled: Boolean) {
        Logger.debug("Developer Mode: %b", isEnabled)

        // Stored here so `fetchRemoteValues` can skip the cache, in addition to the Firebase
        // setting below.
        developerModeEnabled = isEnabled

        remoteConfigInstance.setConfigSettings(
                FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(isEnabled)
                        .build()
        )
    }

    fun setPrefs(prefs: Prefs) {
        this.prefs = prefs
    }

    /**
     * Nothing is fetched until subscription, and each subscription starts a new fetch.
     */
    fun fetchRemoteValues(shouldForceFetch: Boolean): Completable {
        return Completable.create { emitter ->
            val cacheExpiration = if (developerModeEnabled || shouldForceFetch) {
                0L
            } else {
                cacheExpirationSeconds
            }

            remoteConfigInstance.fetch(cacheExpiration)
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            // Returns true only when newly fetched values were made active. Only
                            // then do the override flags need clearing.
                            val updated = remoteConfigInstance.activateFetched()
                            Logger.debug("Fetched remote config values")
                            if (updated) {
                                // The overrides are cleared first, so the `shouldRefreshEndpoints`
                                // read below returns the remote value and not a resource default.
                                // This branch needs `setPrefs` to have run.
                                disableDefaultUsages()
                                prefs.putBoolean(REFRESH_ENDPOINTS_KEY, shouldRefreshEndpoints)
                            }
                            emitter.tryOnComplete()
                        } else {
                            Logger.debug("Couldn't fetch remote config values")
                            task.exception?.apply {
                                Logger.debug(this.message)
                            }
                            emitter.tryOnError(task.exception!!)
                        }
                        // Runs after every completion, successful or not, and after activation, so
                        // performance setup sees the current flags.
                        VeonPerformanceMonitoring.initialize()
                    }
                    .addOnFailureListener {
                        Logger.error(it)
                        emitter.tryOnError(it)
                    }
        }
    }

    /**
     * Sets the parameter defaults in the Firebase Remote Config service.
     */
    private fun setDefaults() {
        // The same map is kept in `defaultValues` and handed to Firebase as its in-app defaults.
        defaultValues = RemoteConfigDefaults(resources).build()
        remoteConfigInstance.setDefaults(defaultValues)
    }

    /**
     * Read fresh on each access, not cached.
     */
    private val shouldRefreshEndpoints: Boolean get() = getConfigBoolean(VeonRemoteConfigKeys.SHOULD_REFRESH_ENDPOINTS)

    private fun isUsingDefaults(keys: VeonRemoteConfigKeys): Boolean {
        // For a key "base_url" the flag is "BASE_URL_REMOTE_CONFIG_SHOULD_USE_DEFAULTS".
        val flagKey = "${keys.key.toUpperCase()}_REMOTE_CONFIG_SHOULD_USE_DEFAULTS"
        // Without prefs no override can exist, so the remote value is used.
        return if (::prefs.isInitialized) {
            prefs.getBoolean(flagKey, false)
        } else {
            false
        }
    }

    private fun disableDefaultUsages() {
        Logger.debug("All overrides for default usages were removed")
        if (::prefs.isInitialized) {
            // Removes the flag built the same way from each default key, all inside one edit.
            prefs.edit {
                defaultValues.entries.forEach {
                    prefs.remove("${it.key.toUpperCase()}_REMOTE_CONFIG_SHOULD_USE_DEFAULTS")
                }
            }
        }
    }

    /**
     * Every typed getter goes through here, so the initialization guard and the override switch
     * apply to all of them.
     */
    private fun getConfigString(keys: VeonRemoteConfigKeys): String {
        if (!initialized) {
            throw IllegalStateException("VeonRemoteConfig needs to be initialized.")
        }

        return if (::prefs.isInitialized && isUsingDefaults(keys)) {
            // The override returns the bundled resource for this key and ignores the remote value.
            resources.getString(keys.id)
        } else {
            remoteConfigInstance.getString(keys.key)
        }
    }

    /**
     * Only "true", in any case, yields true. An empty or unknown string yields false.
     */
    private fun getConfigBoolean(keys: VeonRemoteConfigKeys) = getConfigString(keys).toBoolean()

    /**
     * A non-numeric or empty value throws `NumberFormatException`.
     */
    private fun getConfigInt(keys: VeonRemoteConfigKeys) = getConfigString(keys).toInt()

    // region keys access methods

    fun getABCallAndChatContactActionVisible(): Boolean = getConfigBoolean(VeonRemoteConfigKeys.AB_CONTACT_CALL_CHAT_ACTIONS_VISIBLE)

    fun isABCallAndChatContactActionTestActive(): Boolean = getConfigBoolean(VeonRemoteConfigKeys.AB_CONTACT_CALL_CHAT_ACTIONS_TEST_ACTIVE)

    fun getAndroidMinAppVersion(): Int = getConfigInt(ANDROID_MIN_APP_VERSION)

    fun getAppCode(): String = getConfigString(APP_CODE)

    fun getAppStoreId(): String = getConfigString(APP_STORE_ID)

    fun getBaseUrl(): String = getConfigString(BASE_URL_KEY)

    fun getCmsApiBaseUrl(): String = getConfigString(CMS_API_BASE_URL)

    fun getContentfulOffersUrl(): String = getConfigString(CONTENTFUL_OFFERS_URL)

    fun getDestinationUrl(): String = getConfigString(DESTINATION_URL)

    /**
     * Only the two exact production strings map to RUSSIA and GLOBAL. Any other value, including
     * empty, falls back to UAT.
     */
    fun getEnvironmentConfigFlavour(): EnvironmentConfigFlavour =
        when (getConfigString(ENVIRONMENT_CONFIG_FLAVOUR)) {
            "russia_production" -> EnvironmentConfigFlavour.RUSSIA
            "global_production" -> EnvironmentConfigFlavour.GLOBAL
            else -> EnvironmentConfigFlavour.UAT
        }

    fun getForceUpdateStatus(): String = getConfigString(FORCE_UPDATE_STATUS)

    fun getIosPackageName(): String = getConfigString(IOS_PACKAGE_NAME)

    fun getLaunchingMarketsJsonArray(): String = getConfigString(LAUNCHING_MARKETS)

    fun getMapboxProxyUrl(): String = getConfigString(MAPBOX_PROXY_URL)

    fun getMapboxToken(): String = getConfigString(MAPBOX_TOKEN)

    fun getOfficialAccountsSignupUrl(): String = getConfigString(OFFICIAL_ACCOUNTS_SIGNUP_URL)


    fun getServerHost(): String = getConfigString(SERVER_HOST)

    fun getTenorApiKey(): String = getConfigString(TENOR_API_KEY)

    fun getTenorBaseUrl(): String = getConfigString(TENOR_BASE_URL)

    fun getTenorMediaUrl(): String = getConfigString(TENOR_MEDIA_URL)

    /**
     * Both branches return `R.string.tooltip_try_me`, so any remote value gives that label.
     */
    fun getTooltipLabelIdx(): Int {
        val key = getConfigString(TOOLTIP_LABEL_IDX)
        Logger.debug("getTooltipLabelIdx() with key $key")
        return when (key) {
            "tooltip_try_me" -> R.string.tooltip_try_me
            else -> R.string.tooltip_try_me
        }
    }

    enum class TooltipPosition {
        BOTTOM_ONE,
        BOTTOM_TWO,
        BOTTOM_THREE,
        BOTTOM_FOUR,
        TOP_RIGHT,
        TOP_LEFT,
        NONE
    }

    /**
     * A position is returned at most once for each position and label pair. It is marked shown
     * before mapping, so an unrecognised key is also recorded and returns NONE.
     */
    fun getTooltipPosition(): TooltipPosition {
        val key = getConfigString(TOOLTIP_POSITION)
        val labelKey = getConfigString(TOOLTIP_LABEL_IDX)
        Logger.debug("getTooltipPosition() with key $key")
        if (shouldShowTooltip(key, labelKey)) {
            setTooltipShown(key, labelKey)
            return when (key) {
                "tooltip_bottom_one" -> TooltipPosition.BOTTOM_ONE
                "tooltip_bottom_two" -> TooltipPosition.BOTTOM_TWO
                "tooltip_bottom_three" -> TooltipPosition.BOTTOM_THREE
                "tooltip_bottom_four" -> TooltipPosition.BOTTOM_FOUR
                "tooltip_top_right" -> TooltipPosition.TOP_RIGHT
                "tooltip_top_left" -> TooltipPosition.TOP_LEFT
                else -> TooltipPosition.NONE
            }
        } else {
            Logger.debug("getTooltipPosition(), shouldShowTooltip false")
            return TooltipPosition.NONE
        }
    }

    fun getUtmCampaign(): String = getConfigString(UTM_CAMPAIGN)

    fun getZone(): String = getConfigString(ZONE)

    fun isFirebasePerformanceEnabled(): Boolean = getConfigBoolean(VeonRemoteConfigKeys.FIREBASE_PERFORMANCE_KEY)

    fun isFirebasePerformanceCustomTraceEnabled(): Boolean = getConfigBoolean(FIREBASE_PERFORMANCE_CUSTOM_TRACE_KEY)

    // endregion

    fun shouldIntroduceFeed(): Boolean {
        // Short-circuits, so the remote flag is read only while the intro has not been shown. The
        // shown flag is set only when this returns true, so a flag that is off now can still show
        // the intro after a later fetch turns it on.
        val shouldBeShown = !prefs.getBoolean(FEED_INTRO_SHOWN_KEY, false) && getConfigBoolean(SHOW_FEED_INTRO)
        if (shouldBeShown) {
            prefs.putBoolean(FEED_INTRO_SHOWN_KEY, true)
        }
        return shouldBeShown
    }

    private fun setTooltipShown(key: String?, labelKey: String?) {
        // Uses the same format and locale as `shouldShowTooltip`, so both methods build an
        // identical prefs key.
        val tooltipKey = String.format(Locale.getDefault(), IS_TOOLTIP_SHOWN_FORMAT, key, labelKey)
        prefs.putBoolean(tooltipKey, true)
    }

    private fun shouldShowTooltip(key: String?, labelKey: String?): Boolean {
        val tooltipKey = String.format(Locale.getDefault(), IS_TOOLTIP_SHOWN_FORMAT, key, labelKey)
        // The local shown flag is checked first. The remote `SHOW_TOOLTIP` value is read only for
        // pairs not yet shown.
        return !prefs.getBoolean(tooltipKey, false) && getConfigBoolean(SHOW_TOOLTIP)
    }
}
