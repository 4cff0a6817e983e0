/*
 * Turns a story's full content model into the StoryViewModel for the story screen. It picks a
 * builder by template id, then reads each field from the content's element map. The title, text,
 * account title and account icon are unwrapped with !!, so a missing element or null text throws.
 * The other elements become null when absent.
 */
package com.solvarel.content.content.story.mvi

import com.solvarel.content.content.common.OfficialAccountHeader
import com.solvarel.content.model.business.ContentElementKey
import com.solvarel.content.model.business.LocalOfficialAccountModel
import com.solvarel.content.model.business.OfficialAccountFollowStatus
import com.solvarel.m3.ImageSize
import com.solvarel.m3.MediaSourceQuality
import com.solvarel.m3.asGallery
import com.solvarel.m3.asMediaList
import com.solvarel.m3.asPlainText
import com.solvarel.m3.asText
import com.solvarel.m3.imageUrl
import com.solvarel.m3.mediaSourceUrl
import com.solvarel.m3.text

/**
 * Only the "storyDetails" template is mapped; any other template id throws
 * IllegalArgumentException instead of producing a partial view model.
 */
internal fun StoryFullContentModel.toViewModel(): StoryViewModel =
    when (content.templateId) {
        "storyDetails" -> toStoryDetailsViewModel()
        else -> throw IllegalArgumentException("Unsupported story templateId: ${content.templateId}")
    }

/**
 * Background and video use only the first entry of their gallery or media list, and an empty list
 * yields null. The icon instead calls first(), which throws on an empty gallery.
 */
private fun StoryFullContentModel.toStoryDetailsViewModel(): StoryViewModel =
    with(content.elements) {
        StoryViewModel(
            title = get(ContentElementKey.TITLE)!!.asPlainText().text()!!,
            description = get(ContentElementKey.DESCRIPTION)
                ?.asPlainText()
                ?.text(),
            text = get(ContentElementKey.TEXT)!!.asText().text()!!,
            background = get(ContentElementKey.BACKGROUND)
                ?.asGallery()
                ?.payload
                ?.firstOrNull()
                ?.imageUrl(ImageSize.LARGE),
            videoUrl = get(ContentElementKey.VIDEO)
                ?.asMediaList()
                ?.payload
                ?.firstOrNull()
                ?.source
                ?.mediaSourceUrl(MediaSourceQuality.STANDARD),
            date = content.timeStart,
            header = OfficialAccountHeader(
                id = content.id,
                title = get(ContentElementKey.OA_TITLE)!!.asPlainText().text()!!,
                description = get(ContentElementKey.OA_DESCRIPTION)
                    ?.asPlainText()
                    ?.text(),
                icon = get(ContentElementKey.OA_ICON)!!.asGallery().payload.first().imageUrl(ImageSize.LARGE)!!,
                followStatus = account.toNullable()
                    ?.status
                    ?: OfficialAccountFollowStatus.ALWAYS,
                0
            )
        )
    }
