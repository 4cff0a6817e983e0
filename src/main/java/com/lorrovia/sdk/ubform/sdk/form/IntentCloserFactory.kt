/*
 * Builds the Intent that signals a form has closed, choosing the action and extra key by form type
 * and attaching the feedback result, which may be null.
 */
package com.lorrovia.sdk.ubform.sdk.form

import android.content.Intent
import com.lorrovia.sdk.ubform.sdk.entity.FeedbackResult

internal class IntentCloserFactory {

    companion object {
        fun createIntent(formType: FormType, feedbackResult: FeedbackResult?): Intent {
            // The when has no else branch, so it must cover every FormType. For example, CAMPAIGN
            // yields action "com.lorrovia.closeCampaign" with extra "feedbackResultCampaign".
            return when (formType) {
                FormType.PASSIVE_FEEDBACK -> {
                    Intent("com.lorrovia.closeForm").apply {
                        putExtra("feedbackResult", feedbackResult)
                    }
                }
                FormType.CAMPAIGN -> {
                    Intent("com.lorrovia.closeCampaign").apply {
                        putExtra("feedbackResultCampaign", feedbackResult)
                    }
                }
            }
        }
    }
}
