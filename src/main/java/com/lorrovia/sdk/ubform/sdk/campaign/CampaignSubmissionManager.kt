package com.lorrovia.sdk.ubform.sdk.campaign

import android.content.Context
import com.lorrovia.sdk.ubform.FormConfiguration
import com.lorrovia.sdk.ubform.net.HttpService
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.utils.Logger
import com.lorrovia.sdk.ubform.utils.PayloadGenerator
import org.json.JSONException
import org.json.JSONObject

/**
 * Sends one campaign's feedback as the user goes through its form: [post] creates it on the server (when the
 * banner is left), [patchUpdate] sends the answers after each form page and [patchFinal] marks it complete.
 * Requests run one after another, so an update always follows the post that gave the feedback its id.
 */
class CampaignSubmissionManager(
    private val httpService: HttpService,
    private val configuration: FormConfiguration,
    private val payloadGenerator: PayloadGenerator,
    private val campaignId: String
) {

    @Volatile
    private var feedbackId: String? = null

    fun post(context: Context, formModel: FormModel) {
        val body = payload(context, formModel, false)
        httpService.enqueue("POST", configuration.campaignFeedbackUrl(campaignId), body) { response ->
            if (response.isSuccessful) {
                feedbackId = readId(response.body)
            } else {
                Logger.error("Campaign $campaignId feedback not created: ${response.code}")
            }
        }
    }

    fun patchUpdate(context: Context, formModel: FormModel) {
        patch(context, formModel, false)
    }

    fun patchFinal(context: Context, formModel: FormModel) {
        patch(context, formModel, true)
    }

    /**
     * Sends the answers to the feedback made by [post]; before it has an id, the answers create it.
     */
    private fun patch(context: Context, formModel: FormModel, complete: Boolean) {
        val body = payload(context, formModel, complete)
        httpService.submit {
            val id = feedbackId
            val response = if (id == null) {
                httpService.execute("POST", configuration.campaignFeedbackUrl(campaignId), body)
            } else {
                httpService.execute("PUT", configuration.campaignFeedbackUpdateUrl(id), body)
            }
            if (response.isSuccessful) {
                readId(response.body)?.let { feedbackId = it }
            } else {
                Logger.error("Campaign $campaignId feedback not updated: ${response.code}")
            }
        }
    }

    private fun payload(context: Context, formModel: FormModel, complete: Boolean): String =
        payloadGenerator.toJson(context, formModel)
            .put("campaignId", campaignId)
            .put("complete", complete)
            .toString()

    private fun readId(body: String): String? =
        try {
            JSONObject(body).optString("id").takeIf { it.isNotEmpty() }
        } catch (e: JSONException) {
            null
        }
}
