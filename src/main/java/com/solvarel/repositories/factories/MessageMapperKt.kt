/*
 * Maps database message data into repository types: element entities become element models through
 * the given parser, and message categories become message types.
 */
package com.solvarel.repositories.factories

import com.solvarel.common.response.ParserProvider
import com.solvarel.db.chat.entities.MessageModelCategory
import com.solvarel.db.m3.entities.M3ElementEntity
import com.solvarel.db.util.elements.toElementModel
import com.solvarel.repositories.entities.MessageType

fun List<M3ElementEntity>.toElementModels(parser: ParserProvider) = map {
    it.toElementModel(parser)
}

/**
 * With no else branch, adding a category breaks compilation until it is mapped here.
 */
fun MessageModelCategory.toMessageType() = when (this) {
    MessageModelCategory.CATEGORY_TEXT -> MessageType.TYPE_TEXT
    MessageModelCategory.CATEGORY_MULTIMEDIA -> MessageType.TYPE_MULTIMEDIA
}
