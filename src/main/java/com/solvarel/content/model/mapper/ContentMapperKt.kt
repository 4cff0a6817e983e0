/*
 * Turns full content entities into OfferModel or StoryModel. toContentModel chooses the builder
 * from the m3 template. Each builder then re-checks its input through a verify helper, which first
 * runs verifyContentOrThrow and then its own template test. Next it parses the m4 attributes with
 * getAttrs for the title, times and official account id, and keys the m3 elements by
 * ContentElementKey. Promo entities are mapped with a plain field copy.
 */
package com.solvarel.content.model.mapper

import com.solvarel.common.response.ParserProvider
import com.solvarel.content.model.business.ContentElementKey
import com.solvarel.content.model.business.ContentModel
import com.solvarel.content.model.business.M4PreviewModel
import com.solvarel.content.model.business.OfferModel
import com.solvarel.content.model.business.OfferPromoModel
import com.solvarel.content.model.business.StoryModel
import com.solvarel.content.model.business.getAttrs
import com.solvarel.content.model.isCollectionFeedItem
import com.solvarel.content.model.isContent
import com.solvarel.content.model.isOfferDetails
import com.solvarel.content.model.isOfferFeedItem
import com.solvarel.content.model.isStoryDetails
import com.solvarel.db.content.entities.OfferPromoEntity
import com.solvarel.db.content.entities.models.FullContentEntityModel
import com.solvarel.db.util.elements.toElementModel

/**
 * Offer details are tested before story details, so a template found in both sets becomes an
 * offer. Templates that match neither throw IllegalArgumentException here, while the verify
 * helpers throw IllegalStateException.
 */
internal fun FullContentEntityModel.toContentModel(parser: ParserProvider, children: List<M4PreviewModel>): ContentModel {
    return when {
        // Offer-details templates become an OfferModel.
        m4Model.m3.isOfferDetails() -> toOfferModel(parser, children)
        // Story-details templates become a StoryModel.
        m4Model.m3.isStoryDetails() -> toStoryModel(parser, children)
        else -> throw IllegalArgumentException("Provided m4 with id: ${m4Model.m4.id} is unsupported: ${m4Model.m4.type}::${m4Model.m3.templateId}")
    }
}

/**
 * This can be called directly without going through toContentModel, because verifyOfferOrThrow
 * rejects anything that is not type "content" with an offer-details template.
 */
internal fun FullContentEntityModel.toOfferModel(parser: ParserProvider, children: List<M4PreviewModel>): OfferModel {
    verifyOfferOrThrow()

    val m4 = m4Model.m4
    val m3 = m4Model.m3

    // The attributes are parsed once and reused for the title, start, end and official account id.
    val base = m4.getAttrs(parser)

    val id = m4.id
    val title = base.title
    val template = m3.templateId

    val timeStart = base.start
    val timeEnd = base.end

    // If two elements map to the same key, the later one replaces the earlier.
    val elements = m4Model.m3Elements.associateBy(
            { ContentElementKey.valueFor(it.key) },
            { it.toElementModel(parser) }
    )

    return OfferModel(id, title, template, timeStart, timeEnd, elements, children, base.officialAccountId)
}

internal fun FullContentEntityModel.toStoryModel(parser: ParserProvider, children: List<M4PreviewModel>): StoryModel {
    verifyStoryOrThrow()

    val m4 = m4Model.m4
    val m3 = m4Model.m3

    val base = m4.getAttrs(parser)

    val id = m4.id
    val title = base.title
    val template = m3.templateId

    // Stories take only a start time and have no end, unlike offers.
    val timeStart = base.start

    val elements = m4Model.m3Elements.associateBy(
            { ContentElementKey.valueFor(it.key) },
            { it.toElementModel(parser) }
    )

    return StoryModel(id, title, template, timeStart, elements, children, base.officialAccountId)
}

/**
 * The fields are copied one to one, with no checks.
 */
internal fun OfferPromoEntity.toOfferPromoModel() = OfferPromoModel(offerPromoId, promoState, promoContent)

private fun FullContentEntityModel.verifyContentOrThrow() {
    val m4 = m4Model.m4
    val m3 = m4Model.m3
    if (!m4.isContent()) {
        throw IllegalStateException("Provided m4 with id: ${m4.id} is not a \"content\" type: ${m4.type}")
    }
    // Every offer or story must carry a content-details template before its own template check.
    if (!m3.isOfferDetails() && !m3.isStoryDetails()) {
        throw IllegalStateException("Provided m4 with id: ${m4.id} has unknown content templateId: ${m3.templateId}")
    }
}

private fun FullContentEntityModel.verifyOfferOrThrow() {
    // The general check runs first, so a wrong m4 type is reported before a template mismatch.
    verifyContentOrThrow()
    if (!m4Model.m3.isOfferDetails()) {
        throw IllegalStateException("Provided m4 with id: ${m4Model.m4.id} has a non-offer templateId: ${m4Model.m3.templateId}")
    }
}

private fun FullContentEntityModel.verifyStoryOrThrow() {
    verifyContentOrThrow()
    if (!m4Model.m3.isStoryDetails()) {
        throw IllegalStateException("Provided m4 with id: ${m4Model.m4.id} has a non-story templateId: ${m4Model.m3.templateId}")
    }
}
