package com.lorrovia.sdk.ubform.utils

import android.content.Context
import com.lorrovia.sdk.ubform.Environment
import com.lorrovia.sdk.ubform.FormConfiguration
import com.lorrovia.sdk.ubform.net.PayloadPassiveForm
import com.lorrovia.sdk.ubform.sdk.UBScreenshot
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.utils.extensions.getScreenshotField
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the JSON a form's answers are sent as: the app and form ids, the app's name and version, the answer of
 * every visible field that has one (by field id), the rating and the picked screenshot in Base64.
 */
class PayloadGenerator(private val configuration: FormConfiguration) {

    fun generate(context: Context, formModel: FormModel): PayloadPassiveForm =
        PayloadPassiveForm(formModel.formId, toJson(context, formModel).toString())

    fun toJson(context: Context, formModel: FormModel): JSONObject {
        val environment = Environment.getInstance(context)
        val data = JSONObject()
        for (page in formModel.pages) {
            for (field in page.fields) {
                val value = field.fieldValue
                if (field.id == null || !field.isVisible || value == null || value is UBScreenshot) continue
                data.put(field.id, if (value is List<*>) JSONArray(value) else value)
            }
        }
        val json = JSONObject()
            .put("appId", configuration.appId)
            .put("formId", formModel.formId)
            .put("appName", environment.appName)
            .put("appVersion", environment.appVersion)
            .put("data", data)
            .put("rating", formModel.createFeedbackResult(false).rating)
        formModel.pages.getScreenshotField()?.screenshot?.getBase64Encoded(context)?.let {
            json.put("screenshot", it)
        }
        return json
    }
}
