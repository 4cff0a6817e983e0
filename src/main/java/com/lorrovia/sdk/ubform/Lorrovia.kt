package com.lorrovia.sdk.ubform

import android.app.Activity
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager

/**
 * Entry point of the feedback-form SDK: one instance per process, initialised with the app id,
 * told which passive forms to preload, asked to show a campaign's form and to remove the campaign
 * forms a screen still shows.
 */
class Lorrovia private constructor(context: Context) {

    /** Called once the SDK has been initialised. */
    interface InitListener {
        fun onInitialized(lorrovia: Lorrovia)
    }

    private val appContext: Context = context.applicationContext
    private val prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The app id given to [initialize], or the one saved by an earlier run. */
    var applicationId: String? = prefs.getString(KEY_APP_ID, null)
        private set

    /** Ids of the passive forms asked for by [preloadForms]. */
    val preloadedFormIds: Set<String>
        get() = prefs.getStringSet(KEY_PRELOADED_FORMS, emptySet())!!.toSet()

    /** Campaigns asked for by [showCampaign] and not yet removed. */
    private val requestedCampaigns = LinkedHashSet<String>()

    /** The SDK's parts: configuration, HTTP client, campaign manager and the forms' senders. */
    private val component = LorroviaComponent(appContext, applicationId ?: "")

    fun component(): LorroviaComponent = component

    val isInitialized: Boolean
        get() = applicationId != null

    fun initialize(context: Context, appId: String, listener: InitListener?) {
        applicationId = appId
        component.formConfiguration.appId = appId
        prefs.edit().putString(KEY_APP_ID, appId).apply()
        listener?.onInitialized(this)
    }

    fun preloadForms(context: Context, formIds: List<String>) {
        val ids = LinkedHashSet(preloadedFormIds)
        ids.addAll(formIds.filter { it.isNotBlank() })
        prefs.edit().putStringSet(KEY_PRELOADED_FORMS, ids).apply()
    }

    /**
     * Shows the form of the campaign [campaignId] on [activity]: the campaign manager fetches it and
     * shows its banner or form dialog. Nothing happens before [initialize], for a blank id, or while
     * the campaign's form is already shown there.
     */
    fun showCampaign(activity: Activity, campaignId: String) {
        if (!isInitialized || campaignId.isBlank()) return
        val fragmentManager = (activity as? FragmentActivity)?.supportFragmentManager
        if (fragmentManager?.findFragmentByTag(campaignTag(campaignId)) != null) return
        requestedCampaigns.add(campaignId)
        component.eventEngine.showCampaign(activity, campaignId)
    }

    /** The campaigns requested by [showCampaign] and not removed since. */
    fun requestedCampaigns(): Set<String> = requestedCampaigns.toSet()

    /** Removes every campaign form [fragmentManager] shows and forgets the requested campaigns. */
    fun removeCampaigns(fragmentManager: FragmentManager) {
        val campaignFragments = fragmentManager.fragments.filter { it?.tag?.startsWith(CAMPAIGN_TAG_PREFIX) == true }
        if (campaignFragments.isNotEmpty()) {
            val transaction = fragmentManager.beginTransaction()
            campaignFragments.forEach { transaction.remove(it) }
            transaction.commitAllowingStateLoss()
        }
        requestedCampaigns.clear()
    }

    companion object {
        private const val PREFS_NAME = "lorrovia_sdk"
        private const val KEY_APP_ID = "app_id"
        private const val KEY_PRELOADED_FORMS = "preloaded_forms"
        const val CAMPAIGN_TAG_PREFIX = "lorrovia_campaign_"

        /** The instance created by [getInstance], or null before the first call. */
        @JvmStatic
        @Volatile
        var instance: Lorrovia? = null
            private set

        @JvmStatic
        fun getInstance(context: Context): Lorrovia =
            instance ?: synchronized(this) {
                instance ?: Lorrovia(context).also { instance = it }
            }

        /** The parts of the instance for [context]'s application. */
        @JvmStatic
        fun getComponent(context: Context): LorroviaComponent = getInstance(context).component()

        /** Fragment tag under which a campaign's form is shown. */
        @JvmStatic
        fun campaignTag(campaignId: String): String = CAMPAIGN_TAG_PREFIX + campaignId
    }
}
