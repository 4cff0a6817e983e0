package com.lorrovia.sdk.ubform.utils.extensions

import com.lorrovia.sdk.ubform.sdk.field.model.ScreenshotModel
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldType
import com.lorrovia.sdk.ubform.sdk.page.model.PageModel

/**
 * Extension method to find the first screenshot field of a page list.
 */
fun ArrayList<PageModel>.getScreenshotField(): ScreenshotModel? {
    // Scans pages, then their fields, in order; the first screenshot field found wins.
    for (page in this) {
        for (field in page.fields) {
            if (field.type == FieldType.SCREENSHOT) {
                // Throws ClassCastException if a SCREENSHOT field isn't a ScreenshotModel.
                return field as ScreenshotModel
            }
        }
    }
    return null
}
