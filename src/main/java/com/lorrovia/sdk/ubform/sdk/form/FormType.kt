package com.lorrovia.sdk.ubform.sdk.form

/**
 * How a form was opened: by the user as passive feedback, or by a campaign.
 */
enum class FormType {
    PASSIVE_FEEDBACK,
    CAMPAIGN
}
