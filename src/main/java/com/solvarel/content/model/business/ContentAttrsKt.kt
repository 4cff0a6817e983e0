package com.solvarel.content.model.business

import com.solvarel.common.response.ParserProvider
import com.solvarel.db.m4.entities.MetaMultimediaMessage
import com.solvarel.m3.JsonTypes
import com.solvarel.m3.model.M4Model

internal const val TITLE = "title"

/**
 * The attributes every piece of content carries: its official account and validity period.
 */
data class MetaAttrsForContent(
    val officialAccountId: String,
    val start: Long,
    val end: Long
) : ContentMetaAttrs()

/**
 * A stored content row's attributes, with its title.
 */
data class StoredContentAttrs(
    val title: String,
    val officialAccountId: String,
    val start: Long,
    val end: Long
)

/**
 * What a feed header shows of a preview: the official account's id and the content's time.
 */
data class PreviewAttrs(
    val id: String,
    val timestamp: Long
)

fun M4Model.getAttrs(): MetaAttrsForContent = getContentAttrs()

/**
 * A missing title reads as an empty string; the other attributes are required as in
 * getContentAttrs.
 */
fun MetaMultimediaMessage.getAttrs(parser: ParserProvider): StoredContentAttrs {
    val base = getContentAttrs(parser)
    val map: Map<String, String> = parser.parse(m4Attributes, JsonTypes.stringMap())
    return StoredContentAttrs(map[TITLE] ?: "", base.officialAccountId, base.start, base.end)
}

fun getAttrs(model: M4PreviewModel): PreviewAttrs {
    val base = model.getContentAttrs()
    return PreviewAttrs(base.officialAccountId, base.start)
}
