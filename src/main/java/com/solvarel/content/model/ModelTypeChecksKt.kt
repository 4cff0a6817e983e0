/*
 * Classifies models with yes/no checks: some compare a model's type string against one of the
 * fixed kinds "content", "officialAccount" or "collection", and others test whether a template id
 * belongs to one of the sets in ContentTemplates. The mapper functions call these checks to pick
 * which model to build and to reject input that doesn't fit. Each check only reads its receiver
 * and changes nothing.
 */
package com.solvarel.content.model

import com.solvarel.content.model.business.ContentMetaTypes
import com.solvarel.content.model.business.ContentTemplates
import com.solvarel.content.model.business.M4PreviewModel
import com.solvarel.db.m3.entities.MultimediaMessage
import com.solvarel.db.m4.entities.MetaMultimediaMessage
import com.solvarel.db.m4.entities.models.FullM4EntityModel
import com.solvarel.m3.model.M3Model
import com.solvarel.m3.model.M4Model

fun M3Model.isFeedItem() = ContentTemplates.feedTemplates.contains(templateId)

fun M3Model.isStoryFeedItem() = ContentTemplates.storyFeedTemplates.contains(templateId)

fun M4Model.isKnownType() = ContentMetaTypes.types.contains(type)

fun M4Model.isContent() = "content" == type

/**
 * Defers to the wrapped m4 model, so a full entity and its M4Model always agree on whether
 * something is content.
 */
fun FullM4EntityModel.isContent() = m4.isContent()

fun MetaMultimediaMessage.isContent() = "content" == type

fun MetaMultimediaMessage.isOfficialAccount() = "officialAccount" == type

fun MetaMultimediaMessage.isCollection() = "collection" == type

/**
 * Preview models carry their kind in meta rather than type, so this reads that field instead.
 */
fun M4PreviewModel.isContent() = "content" == meta

fun MultimediaMessage.isOfferDetails() = ContentTemplates.offerDetailsTemplates.contains(templateId)

fun MultimediaMessage.isOfferFeedItem() = ContentTemplates.offerFeedTemplates.contains(templateId)

fun MultimediaMessage.isCollectionFeedItem() = ContentTemplates.collectionFeedTemplates.contains(templateId)

fun MultimediaMessage.isStoryDetails() = ContentTemplates.storyDetailsTemplates.contains(templateId)

fun MultimediaMessage.isOfficialAccountFeedItem() = ContentTemplates.officialAccountFeedTemplates.contains(templateId)

fun MultimediaMessage.isOfferWithPriceFeedItem() = ContentTemplates.offerWithPriceFeedTemplates.contains(templateId)
