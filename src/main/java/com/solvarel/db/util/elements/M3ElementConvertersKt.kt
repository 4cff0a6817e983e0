/*
 * Turns a stored M3 element row into its typed model. toElementModel picks a converter from the
 * row's type string. Each converter copies the shared columns (elementId, type, key, code,
 * orderNumber) and parses the payload through the supplied ParserProvider, using a
 * java.lang.reflect.Type taken from M3Types. Gallery, file list, media list and unknown models
 * also get a parsed caption. The ParserProvider is passed into every call rather than held, so
 * these functions keep no state.
 */
package com.solvarel.db.util.elements

import com.solvarel.common.response.ParserProvider
import com.solvarel.db.m3.entities.M3ElementEntity
import com.solvarel.m3.M3Types
import com.solvarel.m3.model.CallButtonElementModel
import com.solvarel.m3.model.ChatButtonElementModel
import com.solvarel.m3.model.FileListElementModel
import com.solvarel.m3.model.FollowButtonElementModel
import com.solvarel.m3.model.GalleryElementModel
import com.solvarel.m3.model.GoToButtonElementModel
import com.solvarel.m3.model.HtmlTextElementModel
import com.solvarel.m3.model.LocalizedStrings
import com.solvarel.m3.model.M3ElementModel
import com.solvarel.m3.model.MediaListElementModel
import com.solvarel.m3.model.PlainTextElementModel
import com.solvarel.m3.model.QuickResponseButtonsElementModel
import com.solvarel.m3.model.QuickResponseReplyElementModel
import com.solvarel.m3.model.RedeemButtonElementModel
import com.solvarel.m3.model.SaveButtonElementModel
import com.solvarel.m3.model.ShareButtonElementModel
import com.solvarel.m3.model.UnknownElementModel
import java.lang.reflect.Type

// Unrecognised element types fall back to an unknown model holding the raw payload.
fun M3ElementEntity.toElementModel(parser: ParserProvider): M3ElementModel {
    // Matching is exact and case-sensitive, so "HtmlText" falls to the else branch.
    // "quickResponseButton" maps to the buttons model, while "quickResponse" maps to the reply
    // model.
    return when (type) {
        "chatButton" -> toChatButtonModel(parser)
        "gallery" -> toGalleryModel(parser)
        "htmlText" -> toHtmlTextModel(parser)
        "shareButton" -> toShareButtonModel(parser)
        "fileList" -> toFileListModel(parser)
        "redeemButton" -> toRedeemButtonModel(parser)
        "goToButton" -> toGoToButtonModel(parser)
        "saveButton" -> toSaveButtonModel(parser)
        "quickResponseButton" -> toQuickResponseButtonsModel(parser)
        "quickResponse" -> toQuickResponseReplyModel(parser)
        "callButton" -> toCallButtonModel(parser)
        "followButton" -> toFollowButtonModel(parser)
        "plainText" -> toPlainTextModel(parser)
        "mediaList" -> toMediaListModel(parser)
        else -> toUnknownModel(parser)
    }
}

/**
 * Text models carry no caption. Only the payload is parsed, with the type M3Types gives for html
 * text.
 */
private fun M3ElementEntity.toHtmlTextModel(parser: ParserProvider): HtmlTextElementModel {
    return HtmlTextElementModel(
        elementId, type, key, code, orderNumber,
        getPayload(parser, M3Types.htmlTextPayloadType()),
    )
}

/**
 * Plain text has the same shape as html text but uses its own payload type.
 */
private fun M3ElementEntity.toPlainTextModel(parser: ParserProvider): PlainTextElementModel {
    return PlainTextElementModel(
        elementId, type, key, code, orderNumber,
        getPayload(parser, M3Types.plainTextPayloadType()),
    )
}

/**
 * Gallery, file list and media list add the parsed caption, which stays null when the row has
 * none.
 */
private fun M3ElementEntity.toGalleryModel(parser: ParserProvider): GalleryElementModel {
    return GalleryElementModel(
        elementId, type, key, code, orderNumber, getCaption(parser),
        getPayload(parser, M3Types.galleryPayloadType()),
    )
}

private fun M3ElementEntity.toFileListModel(parser: ParserProvider): FileListElementModel {
    return FileListElementModel(
        elementId, type, key, code, orderNumber, getCaption(parser),
        getPayload(parser, M3Types.fileListPayloadType()),
    )
}

private fun M3ElementEntity.toMediaListModel(parser: ParserProvider): MediaListElementModel {
    return MediaListElementModel(
        elementId, type, key, code, orderNumber, getCaption(parser),
        getPayload(parser, M3Types.mediaListPayloadType()),
    )
}

/**
 * Button converters share one shape: the common columns plus a payload parsed with that button's
 * own type. A new button type needs a converter here and a branch in toElementModel.
 */
private fun M3ElementEntity.toSaveButtonModel(parser: ParserProvider): SaveButtonElementModel {
    return SaveButtonElementModel(elementId, type, key, code, orderNumber, getPayload(parser, M3Types.saveButtonPayloadType()))
}

private fun M3ElementEntity.toCallButtonModel(parser: ParserProvider): CallButtonElementModel {
    return CallButtonElementModel(elementId, type, key, code, orderNumber, getPayload(parser, M3Types.callButtonPayloadType()))
}

private fun M3ElementEntity.toShareButtonModel(parser: ParserProvider): ShareButtonElementModel {
    return ShareButtonElementModel(elementId, type, key, code, orderNumber, getPayload(parser, M3Types.shareButtonPayloadType()))
}

private fun M3ElementEntity.toFollowButtonModel(parser: ParserProvider): FollowButtonElementModel {
    return FollowButtonElementModel(elementId, type, key, code, orderNumber, getPayload(parser, M3Types.followButtonPayloadType()))
}

private fun M3ElementEntity.toRedeemButtonModel(parser: ParserProvider): RedeemButtonElementModel {
    return RedeemButtonElementModel(elementId, type, key, code, orderNumber, getPayload(parser, M3Types.redeemButtonPayloadType()))
}

private fun M3ElementEntity.toQuickResponseReplyModel(parser: ParserProvider): QuickResponseReplyElementModel {
    return QuickResponseReplyElementModel(elementId, type, key, code, orderNumber, getPayload(parser, M3Types.quickResponseReplyPayloadType()))
}

private fun M3ElementEntity.toQuickResponseButtonsModel(parser: ParserProvider): QuickResponseButtonsElementModel {
    return QuickResponseButtonsElementModel(elementId, type, key, code, orderNumber, getPayload(parser, M3Types.quickResponseButtonsPayloadType()))
}

private fun M3ElementEntity.toGoToButtonModel(parser: ParserProvider): GoToButtonElementModel {
    return GoToButtonElementModel(elementId, type, key, code, orderNumber, getPayload(parser, M3Types.goToButtonPayloadType()))
}

private fun M3ElementEntity.toChatButtonModel(parser: ParserProvider): ChatButtonElementModel {
    return ChatButtonElementModel(elementId, type, key, code, orderNumber, getPayload(parser, M3Types.chatButtonPayloadType()))
}

/**
 * The payload is passed through unparsed, so an unknown type needs no payload type from M3Types.
 * Only the caption is parsed.
 */
private fun M3ElementEntity.toUnknownModel(parser: ParserProvider): UnknownElementModel {
    return UnknownElementModel(
        elementId = elementId,
        type = type,
        key = key,
        code = code,
        orderNumber = orderNumber,
        caption = getCaption(parser),
        payload = payload,
    )
}

/**
 * A null caption column yields null without calling the parser. A present caption is parsed as
 * LocalizedStrings.
 */
private fun M3ElementEntity.getCaption(parser: ParserProvider): LocalizedStrings? {
    return caption?.let { parser.parse<LocalizedStrings>(it, M3Types.captionType()) }
}

/**
 * The generic Payload is fixed by the constructor parameter the result is passed to. Nothing here
 * checks that the given Type produces that class, so each converter must keep its M3Types call in
 * step with its model.
 */
private fun <Payload> M3ElementEntity.getPayload(parser: ParserProvider, type: Type): Payload {
    return parser.parse(payload, type)
}
