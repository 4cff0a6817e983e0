/*
 * Fetches a campaign on the HTTP service's single background thread, stores it and its form, and
 * falls back to the stored copies when the request fails. The form JSON then moves to the main
 * thread, where present checks that the activity is still usable and builds the form model. It
 * shows either a banner whose continue action posts the submission and opens the form dialog, or
 * the form dialog directly. All database work runs on the same background thread as the requests.
 */
package com.lorrovia.sdk.ubform.sdk.campaign

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import com.lorrovia.sdk.ubform.Environment
import com.lorrovia.sdk.ubform.FormConfiguration
import com.lorrovia.sdk.ubform.Lorrovia
import com.lorrovia.sdk.ubform.db.CampaignDataSource
import com.lorrovia.sdk.ubform.db.CampaignStatus
import com.lorrovia.sdk.ubform.db.FeedbackDatabase
import com.lorrovia.sdk.ubform.db.FormDataSource
import com.lorrovia.sdk.ubform.db.LorroviaDAO
import com.lorrovia.sdk.ubform.eventengine.CampaignModel
import com.lorrovia.sdk.ubform.eventengine.TargetingOptionsModel
import com.lorrovia.sdk.ubform.net.HttpService
import com.lorrovia.sdk.ubform.sdk.banner.BannerBottomFragment
import com.lorrovia.sdk.ubform.sdk.form.FormDialog
import com.lorrovia.sdk.ubform.sdk.form.FormType
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.sdk.form.model.PlayStoreInfo
import com.lorrovia.sdk.ubform.sdk.page.PageType
import com.lorrovia.sdk.ubform.utils.Logger
import com.lorrovia.sdk.ubform.utils.PayloadGenerator
import com.lorrovia.sdk.ubform.utils.SerializableUtils
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Shows campaigns: fetches a campaign and its form from the feedback server (keeping both in the database, which
 * answers when the server can't), then shows the form's banner, whose continue button opens the form dialog, or
 * the form dialog at once when the form has no banner. Counts how often each campaign was shown.
 */
class CampaignManager(
    private val context: Context,
    private val httpService: HttpService,
    private val configuration: FormConfiguration,
    private val payloadGenerator: PayloadGenerator
) {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Opened on first use, which happens only inside background tasks, so the database is never
     * opened on the main thread.
     */
    private val dao: LorroviaDAO by lazy {
        LorroviaDAO(FeedbackDatabase.getInstance(context).writableDatabase, CampaignDataSource, FormDataSource, SerializableUtils())
    }

    /**
     * Fetches the campaign [campaignId] and shows its form on [activity] (a FragmentActivity), if the campaign is
     * active and the activity still shown by then.
     */
    fun showCampaign(activity: Activity, campaignId: String) {
        // Only a weak reference crosses to the background thread, so a slow request does not keep
        // a closed activity alive; present then gets null and stops.
        val activityReference = WeakReference(activity)
        // A successful answer is stored and its form used. Any failure, including status 0 when
        // the server can't be reached, falls back to the stored campaign.
        httpService.enqueue("GET", configuration.campaignUrl(campaignId), null) { response ->
            val formJson = if (response.isSuccessful) store(campaignId, response.body) else cachedForm(campaignId)
            if (formJson == null) {
                Logger.log("Campaign $campaignId: no form to show (${response.code})")
            } else {
                mainHandler.post { present(activityReference.get(), campaignId, formJson) }
            }
        }
    }

    /**
     * The banner of [campaignId] is shown: counts it.
     */
    fun proceed(campaignId: String) {
        // Runs on the request thread after the tasks already queued, so this read and write of the
        // count never overlap a store.
        httpService.submit {
            dao.getCampaignModels(configuration.appId).firstOrNull { it.id == campaignId }?.let {
                dao.updateCampaignTimesShown(campaignId, it.timesShown + 1)
            }
        }
    }

    /** Keeps the campaign and its form; returns the form's JSON, or null when the campaign isn't active. */
    private fun store(campaignId: String, body: String): String? =
        try {
            val campaign = JSONObject(body)
            val form = campaign.getJSONObject("form")
            // A missing status counts as active. The targeting id defaults to the campaign id, the
            // form id to the form's own formId and then to the campaign id, and createdAt to
            // empty.
            val status = campaign.optString("status", CampaignStatus.ACTIVE.status)
            val model = CampaignModel(
                campaignId, status, 0,
                campaign.optString("targetingId", campaignId),
                campaign.optString("formId", form.optString("formId", campaignId)),
                campaign.optString("createdAt", ""),
                TargetingOptionsModel(
                    campaign.optString("targetingId", campaignId),
                    campaign.optJSONObject("targeting")?.toString() ?: "{}"
                )
            )
            val models = arrayListOf(model)
            // An insert result of 0 is taken to mean the campaign row already exists, so the row
            // is updated instead.
            if (dao.insertCampaigns(configuration.appId, models) == 0L) {
                dao.updateCampaigns(configuration.appId, models)
            }
            // The form is saved even for an invalid campaign, but only an active campaign returns
            // it to be shown.
            dao.saveForm(model.formId, form.toString())
            if (status == CampaignStatus.INVALID.status) null else form.toString()
        } catch (e: JSONException) {
            Logger.error("Campaign $campaignId can't be read: ${e.message}")
            null
        }

    private fun cachedForm(campaignId: String): String? {
        val campaign = dao.getCampaignModels(configuration.appId).firstOrNull { it.id == campaignId } ?: return null
        if (campaign.status == CampaignStatus.INVALID.status) return null
        return dao.getForm(campaign.formId).takeIf { it.isNotEmpty() }
    }

    private fun present(activity: Activity?, campaignId: String, formJson: String) {
        val fragmentActivity = activity as? FragmentActivity ?: return
        if (fragmentActivity.isFinishing) return
        val fragmentManager = fragmentActivity.supportFragmentManager
        // A fragment transaction after the state is saved would throw. A fragment already under
        // the campaign's tag means its form is showing, for example when two requests both
        // answered.
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(Lorrovia.campaignTag(campaignId)) != null) return
        val formModel = try {
            val environment = Environment.getInstance(fragmentActivity)
            FormModel(JSONObject(formJson), FormType.CAMPAIGN, PlayStoreInfo(environment.appName, environment.playStoreIntent))
        } catch (e: JSONException) {
            Logger.error("Campaign $campaignId has a form that can't be read: ${e.message}")
            return
        }
        val submissionManager = CampaignSubmissionManager(httpService, configuration, payloadGenerator, campaignId)
        // A banner first page shows the banner; its continue action posts the submission, then
        // opens the form past the banner.
        if (formModel.pages.firstOrNull()?.type == PageType.BANNER.type) {
            val banner = BannerBottomFragment.getInstance(this, formModel)
            banner.setContinueAction { manager, pageName ->
                submissionManager.post(fragmentActivity, formModel)
                val index = formModel.pages.indexOfFirst { it.pageId == pageName }
                // Index 0 (the banner itself) and -1 (no page by that name) both give 1, so the
                // form never reopens on the banner.
                formModel.currentPosition = if (index > 0) index else 1
                showForm(manager, campaignId, submissionManager, formModel)
            }
            banner.show(fragmentManager, android.R.id.content, campaignId)
        } else {
            showForm(fragmentManager, campaignId, submissionManager, formModel)
        }
    }

    private fun showForm(
        fragmentManager: FragmentManager,
        campaignId: String,
        submissionManager: CampaignSubmissionManager,
        formModel: FormModel
    ) {
        // A form whose only page is the banner has nothing left to show: with two pages and
        // position 1 the dialog opens, with one page it doesn't.
        if (formModel.currentPosition >= formModel.pages.size) return
        FormDialog.getInstance(submissionManager, formModel).show(fragmentManager, Lorrovia.campaignTag(campaignId))
    }
}
