/*
 * Picks the analytics content type by inspecting the model's elements in order. A video element of
 * type mediaList gives VIDEO. A gallery background whose first entry has a non-empty large value
 * gives IMAGE. Every other case falls back to TEXT, including a missing element, a non-gallery
 * background or an empty gallery.
 */
package com.solvarel.content.content

import com.solvarel.analytics.core.Content
import com.solvarel.common.text.isNotNullOrEmpty
import com.solvarel.content.model.business.ContentElementKey
import com.solvarel.content.model.business.ContentModel
import com.solvarel.m3.getGallery
import com.solvarel.m3.model.M3ElementModel

fun ContentModel.getAnalyticsType(): Content.EventContentType {
    elements[ContentElementKey.VIDEO].let { video ->
        if (video?.type == "mediaList") {
            return Content.EventContentType.VIDEO
        }
    }

    val gallery: M3ElementModel = elements[ContentElementKey.BACKGROUND] ?: return Content.EventContentType.TEXT
    if (gallery.type != "gallery")
        return Content.EventContentType.TEXT

    gallery.getGallery().payload.firstOrNull()?.large?.let { large ->
        if (large.isNotNullOrEmpty())
            return Content.EventContentType.IMAGE
    }

    return Content.EventContentType.TEXT
}
