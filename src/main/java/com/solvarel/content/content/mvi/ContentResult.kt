package com.solvarel.content.content.mvi

import com.solvarel.content.model.business.ContentModel

sealed class ContentResult {
    /** justLoaded is true when the content was fetched now rather than found stored. */
    data class Loaded(val contentModel: ContentModel, val justLoaded: Boolean) : ContentResult()

    object LoadFailed : ContentResult()

    data class UnknownTemplate(val templateId: String) : ContentResult()
}
