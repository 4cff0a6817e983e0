/*
 * Offers and stories share one abstract shape, so callers read id, title, template, elements and
 * children without checking the kind; each derives timestamp from its start time.
 */
package com.solvarel.content.model.business

import com.solvarel.m3.model.M3ElementModel

/**
 * A piece of content shown on its own screen: an offer or a story, with the official account that
 * published it.
 */
sealed class ContentModel {
    abstract val id: String
    abstract val title: String
    abstract val templateId: String
    abstract val timestamp: Long
    abstract val officialAccountId: String
    abstract val elements: Map<ContentElementKey, M3ElementModel>
    abstract val children: List<M4PreviewModel>
}

/**
 * Only offers carry an end time, which timestamp ignores.
 */
data class OfferModel(
    override val id: String,
    override val title: String,
    override val templateId: String,
    val timeStart: Long,
    val timeEnd: Long,
    override val elements: Map<ContentElementKey, M3ElementModel>,
    override val children: List<M4PreviewModel>,
    override val officialAccountId: String
) : ContentModel() {
    /**
     * Start of validity: timeStart 1000 with timeEnd 2000 gives timestamp 1000.
     */
    override val timestamp: Long
        get() = timeStart
}

data class StoryModel(
    override val id: String,
    override val title: String,
    override val templateId: String,
    val timeStart: Long,
    override val elements: Map<ContentElementKey, M3ElementModel>,
    override val children: List<M4PreviewModel>,
    override val officialAccountId: String
) : ContentModel() {
    /**
     * Stories have no end, so this is their start time as given.
     */
    override val timestamp: Long
        get() = timeStart
}
