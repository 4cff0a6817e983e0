/*
 * Converts a stored m4 entity into a ContentCollectionModel. It first checks the entity's kind and
 * template, then copies the id and template id and turns each m3 element into an element model
 * keyed by ContentElementKey. The caller supplies the child previews, which are passed through
 * unchanged.
 */
package com.solvarel.content.model.mapper

import com.solvarel.common.response.ParserProvider
import com.solvarel.content.model.business.ContentCollectionModel
import com.solvarel.content.model.business.ContentElementKey
import com.solvarel.content.model.business.M4PreviewModel
import com.solvarel.content.model.isCollection
import com.solvarel.content.model.isOfficialAccountFeedItem
import com.solvarel.db.m4.entities.models.FullM4EntityModel
import com.solvarel.db.util.elements.toElementModel

internal fun FullM4EntityModel.toContentCollectionModel(parser: ParserProvider, children: List<M4PreviewModel>): ContentCollectionModel {
    // Runs first so that wrong input throws IllegalStateException before any parsing happens.
    verifyCollectionOrThrow()

    val id = m4.id
    val template = m3.templateId
    // associateBy keeps the last element when two keys resolve to the same ContentElementKey, so
    // earlier duplicates are dropped without any error.
    val elements = m3Elements.associateBy(
            { ContentElementKey.valueFor(it.key) },
            { it.toElementModel(parser) }
    )

    return ContentCollectionModel(id, template, elements, children)
}

private fun FullM4EntityModel.verifyCollectionOrThrow() {
    if (!m4.isCollection()) {
        throw IllegalStateException("Provided m4 with id: ${m4.id} is not a \"collection\" type: ${m4.type}")
    }
    // A collection is accepted only when its m3 template is one of the official-account feed
    // templates.
    if (!m3.isOfficialAccountFeedItem()) {
        throw IllegalStateException("Provided m4 with id: ${m4.id} has unknown content templateId: ${m3.templateId}")
    }
}
