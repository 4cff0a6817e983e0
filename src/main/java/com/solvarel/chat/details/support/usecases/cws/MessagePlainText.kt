/*
 * Decides whether a Message counts as plain text, which the send use case uses to choose between
 * the body and a serialized extension.
 */
package com.solvarel.chat.details.support.usecases.cws

import com.solvarel.repositories.entities.Message

fun Message.isPlainText(): Boolean {
    return this.hasPlainTextBody()
}

/**
 * For example, two "plainText" elements give false.
 */
private fun Message.hasPlainTextBody(): Boolean {
    val hasSinglePlainText =
        this.elements.size == 1 && this.elements[0].type == "plainText"
    val hasNoElementsButHasAttachment =
        this.elements.isEmpty() && this.attachmentUrl != null
    return hasSinglePlainText || hasNoElementsButHasAttachment
}
