/*
 * Turns parsed M4 and M3 message models into database insert models. An M4 model becomes three
 * parts: a meta row, the multimedia row built from its payload, and one element row for each
 * payload element. Each element row takes its caption and payload from provideCaption and
 * providePayload, which pick fields by subtype and turn them into strings through the
 * ParserProvider. The caller supplies the local M3 id that links these rows. The preview mapping
 * passes 0 instead, and also stores the context, context id and index.
 */
package com.solvarel.db.util.elements

import com.solvarel.common.response.ParserProvider
import com.solvarel.db.m3.entities.M3ElementEntity
import com.solvarel.db.m3.entities.MultimediaMessage as M3Entity
import com.solvarel.db.m4.entities.M4PreviewEntity
import com.solvarel.db.m4.entities.MetaMultimediaMessage
import com.solvarel.db.m4.entities.models.M4InsertModel
import com.solvarel.db.m4.entities.models.M4PreviewInsertModel
import com.solvarel.m3.model.CallButtonElementModel
import com.solvarel.m3.model.ChatButtonElementModel
import com.solvarel.m3.model.FileListElementModel
import com.solvarel.m3.model.FollowButtonElementModel
import com.solvarel.m3.model.GalleryElementModel
import com.solvarel.m3.model.GoToButtonElementModel
import com.solvarel.m3.model.HtmlTextElementModel
import com.solvarel.m3.model.M3ElementModel
import com.solvarel.m3.model.M3Model
import com.solvarel.m3.model.M4Model
import com.solvarel.m3.model.MediaListElementModel
import com.solvarel.m3.model.PlainTextElementModel
import com.solvarel.m3.model.QuickResponseButtonsElementModel
import com.solvarel.m3.model.QuickResponseReplyElementModel
import com.solvarel.m3.model.RedeemButtonElementModel
import com.solvarel.m3.model.SaveButtonElementModel
import com.solvarel.m3.model.ShareButtonElementModel

/**
 * The same m3LocalId goes into the meta row, the payload's mapping and every element's mapping, so
 * it must already be known when this is called. The attributes are stored as the parser's
 * serialized string.
 */
fun M4Model.toEntity(parser: ParserProvider, m3LocalId: Long): M4InsertModel = M4InsertModel(
    message = MetaMultimediaMessage(entityId, type, parser.serialize(attributes), m3LocalId),
    multimediaMessage = payload.toEntity(m3LocalId),
    elements = payload.elements.map { element -> element.toEntity(parser, m3LocalId) }
)

/**
 * The preview row's first and last fields are fixed to 0, and the payload and elements are mapped
 * with 0 as their M3 id, so this call never links them to a stored message. context, contextId and
 * index are kept as given.
 */
fun M4Model.toPreviewEntity(parser: ParserProvider, context: String, contextId: String, index: Long): M4PreviewInsertModel = M4PreviewInsertModel(
    preview = M4PreviewEntity(
        0,
        entityId,
        type,
        parser.serialize(attributes),
        context,
        contextId,
        index,
        0
    ),
    multimediaMessage = payload.toEntity(0),
    elements = payload.elements.map { element -> element.toEntity(parser, 0) }
)

/**
 * localId becomes the entity's first field, and multimediaMessageId and templateId are copied from
 * the model unchanged.
 */
fun M3Model.toEntity(localId: Long): M3Entity = M3Entity(localId, multimediaMessageId = multimediaMessageId, templateId = templateId)

/**
 * The first field is always 0. The caption is serialized from provideCaption's result, which is
 * null for every type except gallery, file list and media list.
 */
fun M3ElementModel.toEntity(parser: ParserProvider, m3LocalId: Long): M3ElementEntity = M3ElementEntity(
    0,
    elementId = elementId,
    type = type,
    key = key,
    code = code,
    orderNumber = orderNumber,
    caption = parser.serialize(provideCaption()),
    payload = providePayload(parser),
    m3IdFk = m3LocalId
)

/**
 * Only these three subtypes carry a caption. Any other element, including one added later, yields
 * null.
 */
internal fun M3ElementModel.provideCaption() = when (this) {
    is GalleryElementModel -> caption
    is FileListElementModel -> caption
    is MediaListElementModel -> caption
    else -> null
}

/**
 * Each branch serializes its own subtype's payload, since each smart cast exposes a payload of a
 * different static type. Subtypes not listed fall through to a serialized empty string list, so a
 * new element type needs its own branch here or its payload is lost.
 */
internal fun M3ElementModel.providePayload(parser: ParserProvider): String = when (this) {
    is HtmlTextElementModel -> parser.serialize(payload)
    is PlainTextElementModel -> parser.serialize(payload)
    is GalleryElementModel -> parser.serialize(payload)
    is FileListElementModel -> parser.serialize(payload)
    is MediaListElementModel -> parser.serialize(payload)

    is SaveButtonElementModel -> parser.serialize(payload)
    is CallButtonElementModel -> parser.serialize(payload)
    is ShareButtonElementModel -> parser.serialize(payload)
    is FollowButtonElementModel -> parser.serialize(payload)
    is RedeemButtonElementModel -> parser.serialize(payload)
    is GoToButtonElementModel -> parser.serialize(payload)
    is QuickResponseButtonsElementModel -> parser.serialize(payload)
    is QuickResponseReplyElementModel -> parser.serialize(payload)
    is ChatButtonElementModel -> parser.serialize(payload)

    else -> parser.serialize(emptyList<String>())
}
