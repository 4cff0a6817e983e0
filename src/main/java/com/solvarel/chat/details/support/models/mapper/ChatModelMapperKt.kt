/*
 * Converts M3 element models into chat view models. A list of elements is wrapped in one chat
 * message model, and each element is sent by its concrete type to a private builder. Plain-text
 * and quick-response reply elements both become plain-text view models, built from their non-empty
 * payload texts joined by newlines. Quick-response button elements become button view models only
 * for the final message, and any other type is logged and returned as null.
 */
package com.solvarel.chat.details.support.models.mapper

import com.solvarel.chat.details.support.models.CwsMessageElementViewModel
import com.solvarel.chat.details.support.models.PlainTextElementViewModel
import com.solvarel.chat.details.support.models.QuickResponseButtonViewModel
import com.solvarel.chat.details.support.models.QuickResponseElementViewModel
import com.solvarel.common.text.isNotNullOrEmpty
import com.solvarel.m3.model.M3ChatModel
import com.solvarel.m3.model.M3ElementModel
import com.solvarel.m3.model.M3Model
import com.solvarel.m3.model.PlainTextElementModel
import com.solvarel.m3.model.QuickResponseButtonPayloadModel
import com.solvarel.m3.model.QuickResponseButtonsElementModel
import com.solvarel.m3.model.QuickResponseReplyElementModel
import com.solvarel.m3.textOrEmpty
import com.jaldatro.common.logging.Logger
import java.util.UUID

/**
 * An empty list gives null. Otherwise each call makes a new random UUID id, so two calls on the
 * same list give messages with different ids.
 */
fun List<M3ElementModel>.toChatModel(): M3ChatModel? {
    return if (this.isNotEmpty()) M3ChatModel(M3Model(UUID.randomUUID().toString(), "chatMessage", this, emptyList())) else null
}

fun M3ElementModel.toElementViewModel(
    isHtmlEnabled: Boolean,
    isFinalMessage: Boolean = false
): CwsMessageElementViewModel? {
    return when (this) {
        is PlainTextElementModel -> toPlainTextViewModel(this, isHtmlEnabled)
        is QuickResponseButtonsElementModel -> if (isFinalMessage) toQuickResponseButtonsViewModel(
            this
        ) else null

        is QuickResponseReplyElementModel -> toPlainTextViewModel(this, isHtmlEnabled)
        else -> {
            Logger.d("Unsupported element type " + this::class.java.simpleName)
            null
        }
    }
}

private fun toPlainTextViewModel(
    model: PlainTextElementModel,
    isHtmlEnabled: Boolean
): PlainTextElementViewModel {
    // Blank payload entries are dropped before joining, so payload texts "Hi", "" and "there"
    // become "Hi\nthere" with no empty line between them.
    val text = model.payload
        .map { it.plainText.textOrEmpty() }
        .filter { it.isNotNullOrEmpty() }
        .joinToString("\n")
    return PlainTextElementViewModel.create(text, isHtmlEnabled)
}

private fun toQuickResponseButtonsViewModel(model: QuickResponseButtonsElementModel): QuickResponseElementViewModel {
    return QuickResponseElementViewModel(
        model.elementId,
        model.payload.map { toQuickResponseButtonViewModel(it) }
    )
}

/**
 * A missing caption or reply text falls back to an empty string, so a button is still built.
 */
private fun toQuickResponseButtonViewModel(model: QuickResponseButtonPayloadModel) =
    QuickResponseButtonViewModel(
        model.caption.textOrEmpty() ?: "",
        model.quickResponse.text.textOrEmpty() ?: "",
        model.quickResponse.parameters
    )

private fun toPlainTextViewModel(
    model: QuickResponseReplyElementModel,
    isHtmlEnabled: Boolean
): PlainTextElementViewModel {
    val text = model.payload
        .map { it.text.textOrEmpty() }
        .filter { it.isNotNullOrEmpty() }
        .joinToString("\n")
    return PlainTextElementViewModel.create(text, isHtmlEnabled)
}
