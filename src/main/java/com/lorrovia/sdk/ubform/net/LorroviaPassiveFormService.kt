package com.lorrovia.sdk.ubform.net

import com.lorrovia.sdk.ubform.FormConfiguration
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignManager
import com.lorrovia.sdk.ubform.utils.Logger

/**
 * Sends answered passive forms to the feedback server.
 */
class LorroviaPassiveFormService(
    private val httpService: HttpService,
    private val eventEngine: CampaignManager,
    private val configuration: FormConfiguration
) {

    /**
     * Posts [payload] in the background; [callback], if any, learns whether the server took it.
     */
    fun send(payload: PayloadPassiveForm, callback: NetworkCallbackInterface?) {
        httpService.enqueue("POST", configuration.passiveFeedbackUrl(payload.id), payload.jsonString) { response ->
            if (response.isSuccessful) {
                Logger.log("Feedback ${payload.id} sent")
                callback?.onSuccess(payload.id)
            } else {
                Logger.error("Feedback ${payload.id} not sent: ${response.code} ${response.body}")
                callback?.onFailure(payload.id)
            }
        }
    }
}
