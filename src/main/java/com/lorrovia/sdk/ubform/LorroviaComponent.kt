package com.lorrovia.sdk.ubform

import android.content.Context
import com.lorrovia.sdk.ubform.net.HttpService
import com.lorrovia.sdk.ubform.net.LorroviaPassiveFormService
import com.lorrovia.sdk.ubform.net.NetworkModule
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignManager
import com.lorrovia.sdk.ubform.utils.PayloadGenerator

/**
 * The SDK's parts, made once per [Lorrovia] instance: the configuration, the HTTP client, the campaign manager
 * (the event engine that decides and shows campaigns) and what the forms send with.
 */
class LorroviaComponent(context: Context, appId: String) {

    val formConfiguration = FormConfiguration(appId, context.getString(R.string.lorrovia_server_url))
    val httpService = HttpService()
    val payloadGenerator = PayloadGenerator(formConfiguration)
    val eventEngine = CampaignManager(context.applicationContext, httpService, formConfiguration, payloadGenerator)
    val networkModule = NetworkModule(
        LorroviaPassiveFormService(httpService, eventEngine, formConfiguration),
        payloadGenerator
    )
}
