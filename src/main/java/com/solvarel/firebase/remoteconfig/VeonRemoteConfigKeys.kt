/*
 * RemoteConfigDefaults walks values() and maps each key to getString(id), so every default is a
 * String, even for flag-like parameters. A new parameter therefore needs both a name and a string
 * resource. Two constants with the same key string would leave only the later one's default in the
 * map. Lookups go by key, so renaming a constant is harmless, but changing its key string changes
 * which remote parameter is read.
 */
package com.solvarel.firebase.remoteconfig

import android.support.annotation.StringRes
import com.solvarel.veon.russia.R

/**
 * The remote config parameters the app reads: each one's name in the remote config and the
 * string resource holding its default value.
 */
enum class VeonRemoteConfigKeys(val key: String, @StringRes val id: Int) {
    /**
     * Constants are ordered by parameter name. The defaults map does not depend on that order, but
     * values() returns the constants in declaration order.
     */
    AB_CONTACT_CALL_CHAT_ACTIONS_TEST_ACTIVE("ab_contact_call_chat_actions_test_active", R.string.remote_config_default_ab_contact_call_chat_actions_test_active),
    AB_CONTACT_CALL_CHAT_ACTIONS_VISIBLE("ab_contact_call_chat_actions_visible", R.string.remote_config_default_ab_contact_call_chat_actions_visible),
    ANDROID_MIN_APP_VERSION("android_min_app_version", R.string.remote_config_default_android_min_app_version),
    APP_CODE("app_code", R.string.remote_config_default_app_code),
    APP_STORE_ID("app_store_id", R.string.remote_config_default_app_store_id),
    /**
     * The constant is BASE_URL_KEY, while the remote parameter name is base_url.
     */
    BASE_URL_KEY("base_url", R.string.remote_config_default_base_url),
    CMS_API_BASE_URL("cms_api_base_url", R.string.remote_config_default_cms_api_base_url),
    CONTENTFUL_OFFERS_URL("contentful_offers_url", R.string.remote_config_default_contentful_offers_url),
    DESTINATION_URL("destination_url", R.string.remote_config_default_destination_url),
    ENVIRONMENT_CONFIG_FLAVOUR("environment_config_flavour", R.string.remote_config_default_environment_config_flavour),
    /**
     * The constant ends in KEY, while the parameter name ends in enabled, like its neighbour
     * FIREBASE_PERFORMANCE_KEY.
     */
    FIREBASE_PERFORMANCE_CUSTOM_TRACE_KEY("firebase_performance_custom_trace_enabled", R.string.remote_config_default_firebase_performance_custom_trace_enabled),
    FIREBASE_PERFORMANCE_KEY("firebase_performance_enabled", R.string.remote_config_default_firebase_performance_enabled),
    FORCE_UPDATE_STATUS("force_update_status", R.string.remote_config_default_force_update_status),
    IOS_PACKAGE_NAME("ios_package_name", R.string.remote_config_default_ios_package_name),
    LAUNCHING_MARKETS("launching_markets", R.string.remote_config_default_launching_markets),
    MAPBOX_PROXY_URL("mapbox_proxy_url", R.string.remote_config_default_mapbox_proxy_url),
    MAPBOX_TOKEN("mapbox_token", R.string.remote_config_default_mapbox_token),
    OFFICIAL_ACCOUNTS_SIGNUP_URL("official_accounts_signup_url", R.string.remote_config_default_official_accounts_signup_url),
    SERVER_HOST("server_host", R.string.remote_config_default_server_host),
    SHOULD_REFRESH_ENDPOINTS("should_refresh_endpoints", R.string.remote_config_default_should_refresh_endpoints),
    SHOW_FEED_INTRO("show_feed_intro", R.string.remote_config_default_show_feed_intro),
    SHOW_IN_APP_FEEDBACK("show_in_app_feedback", R.string.remote_config_default_show_in_app_feedback),
    /**
     * The default is read as text, so code that treats it as a flag has to parse it.
     */
    SHOW_MAP_TAB("show_map_tab", R.string.remote_config_default_show_map_tab),
    SHOW_MY_PROFILE("show_my_profile", R.string.remote_config_default_show_my_profile),
    SHOW_TOOLTIP("show_tooltip", R.string.remote_config_default_show_tooltip),
    TENOR_API_KEY("tenor_api_key", R.string.remote_config_default_tenor_api_key),
    TENOR_BASE_URL("tenor_base_url", R.string.remote_config_default_tenor_base_url),
    TENOR_MEDIA_URL("tenor_media_url", R.string.remote_config_default_tenor_media_url),
    TOOLTIP_LABEL_IDX("tooltip_label_idx", R.string.remote_config_default_tooltip_label_idx),
    TOOLTIP_POSITION("tooltip_position", R.string.remote_config_default_tooltip_position),
    UTM_CAMPAIGN("utm_campaign", R.string.remote_config_default_utm_campaign),
    ZONE("zone", R.string.remote_config_default_zone)
}
