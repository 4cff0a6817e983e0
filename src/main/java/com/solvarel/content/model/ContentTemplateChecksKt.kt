package com.solvarel.content.model

import com.solvarel.content.model.business.ContentMetaTypes
import com.solvarel.content.model.business.ContentTemplates
import com.solvarel.content.model.business.M4PreviewModel
import com.solvarel.db.m4.entities.MetaMultimediaMessage
import com.solvarel.db.m4.entities.M4PreviewEntity
import com.solvarel.m3.model.M3Model

/**
 * Story templates, whether shown in a feed or on their own screen.
 */
fun M3Model.isStoryTemplate() =
    ContentTemplates.storyFeedTemplates.contains(templateId) || ContentTemplates.storyDetailsTemplates.contains(templateId)

fun M3Model.isContentDetails() = ContentTemplates.contentDetailsTemplates.contains(templateId)

/**
 * The stored m4 row carries no template, so only its type is checked.
 */
fun MetaMultimediaMessage.isContentDetails() = ContentMetaTypes.CONTENT == type

fun M4PreviewModel.isContentFeedItem() = isContent() && ContentTemplates.feedTemplates.contains(templateId)

fun M4PreviewEntity.isOfficialAccountDetails() = ContentMetaTypes.OFFICIAL_ACCOUNT == m4Type

fun MetaMultimediaMessage.isOfficialAccountDetails() = ContentMetaTypes.OFFICIAL_ACCOUNT == type
