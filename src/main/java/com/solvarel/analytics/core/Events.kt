package com.solvarel.analytics.core

/** A user action on an item, e.g. a tap. */
open class Action(val itemId: String, val contentType: String) {
    override fun toString() = "${javaClass.simpleName}(itemId=$itemId, contentType=$contentType)"
}

/** A tap on a piece of content: the event id and the content type name. */
class ContentEvent(itemId: String, contentType: String) : Action(itemId, contentType)

/** A screen or item being viewed. */
open class Screen(val itemId: String, val itemName: String, val itemCategory: String) {
    override fun toString() = "${javaClass.simpleName}(itemId=$itemId, itemName=$itemName, itemCategory=$itemCategory)"
}

/** A categorised event: the event id, what it concerns (screen or content type) and its category. */
class AnalyticsEvent(itemId: String, itemName: String, itemCategory: String) : Screen(itemId, itemName, itemCategory)

/** A technical measurement sent to the data pipeline. */
class Pipeline(
    val itemId: String,
    val domain: String,
    val event: String,
    val emitter: String,
    val eventMeta: String,
    val traceId: String
)

/** An event about CMS content (stories, offers, channels). */
class Content @JvmOverloads constructor(
    val id: String?,
    val name: String?,
    val source: String?,
    val type: EventType,
    val category: String?,
    val action: String?,
    val contentType: EventContentType,
    val value: String?,
    val channelId: String? = null,
    val subtype: String? = null,
    val shareMethod: String? = null
) {
    enum class EventType { STORY, OFFER, CHANNEL }

    enum class EventContentType { TEXT, IMAGE, VIDEO, PIN }
}
