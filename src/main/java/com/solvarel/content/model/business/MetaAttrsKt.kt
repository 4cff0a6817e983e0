/*
 * Extracts an official account id and a validity window into MetaAttrsForContent from three
 * content representations. Each public extension first checks that its receiver is content and
 * throws IllegalStateException if not. It then passes its id, type and a string attribute map to
 * the shared private builder. That builder requires both attribute keys and turns the period text
 * into start and end epoch milliseconds.
 */
package com.solvarel.content.model.business

import com.solvarel.common.response.ParserProvider
import com.solvarel.content.model.isContent
import com.solvarel.content.model.isContentDetails
import com.solvarel.content.model.isContentFeedItem
import com.solvarel.db.m4.entities.MetaMultimediaMessage
import com.solvarel.m3.JsonTypes
import com.solvarel.m3.model.M4Model
import org.joda.time.Interval

internal const val OFFICIAL_ACCOUNT_ID = "officialAccountId"

internal const val VALIDITY_PERIOD = "validityPeriod"

/**
 * The stored attributes are a JSON string, so they are parsed into a string map before the shared
 * builder runs.
 */
fun MetaMultimediaMessage.getContentAttrs(parser: ParserProvider): MetaAttrsForContent {
    check(isContentDetails()) {
        "Trying to retrieve content meta attrs for content $id::$type"
    }
    val map: Map<String, String> = parser.parse(m4Attributes, JsonTypes.stringMap())
    return getContentAttrs(id, type, map)
}

fun M4Model.getContentAttrs(): MetaAttrsForContent {
    check(isContent()) {
        "Trying to retrieve content meta attrs for content $entityId::$type"
    }
    return getContentAttrs(entityId, type, attributes)
}

fun M4PreviewModel.getContentAttrs(): MetaAttrsForContent {
    check(isContentFeedItem()) {
        "Trying to retrieve content meta attrs for content $id::$type"
    }
    return getContentAttrs(id, type, attributes)
}

private fun getContentAttrs(
    entityId: String, entityType: String,
    attrs: Map<String, String>
): MetaAttrsForContent {
    // A missing key throws IllegalStateException naming the entity rather than falling back to a
    // default.
    val officialAccountId = attrs[OFFICIAL_ACCOUNT_ID] ?: error(
        "m4 $entityId::$entityType doesn't have an \"officialAccountId\" attribute"
    )
    val validityPeriod = attrs[VALIDITY_PERIOD] ?: error(
        "m4 $entityId::$entityType doesn't have an \"validityPeriod\" attribute"
    )
    // Joda reads ISO-8601 interval text such as start/end or start/duration, and throws
    // IllegalArgumentException on malformed input.
    val validityInterval = Interval.parse(validityPeriod)
    return MetaAttrsForContent(
        officialAccountId,
        validityInterval.startMillis,
        validityInterval.endMillis
    )
}
