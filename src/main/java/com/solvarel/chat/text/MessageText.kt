/*
 * Reads the localized display text of M3 html text, plain text and quick reply elements, using
 * only the first payload entry of each element.
 */
package com.solvarel.chat.text

import com.solvarel.m3.localizedText
import com.solvarel.m3.model.HtmlTextElementModel
import com.solvarel.m3.model.HtmlTextPayloadModel
import com.solvarel.m3.model.M3ElementModel
import com.solvarel.m3.model.PlainTextElementModel
import com.solvarel.m3.model.PlainTextPayloadModel
import com.solvarel.m3.model.QuickResponsePayloadModel
import com.solvarel.m3.model.QuickResponseReplyElementModel
import java.util.Locale

private fun M3ElementModel.getText(locale: Locale): String? =
    when (this) {
        is HtmlTextElementModel -> this.payload.firstOrNull()?.htmlText?.localizedText(locale)
        is PlainTextElementModel -> this.payload.firstOrNull()?.plainText?.localizedText(locale)
        is QuickResponseReplyElementModel -> this.payload.firstOrNull()?.text?.localizedText(locale)
        else -> null
    }

/**
 * Returns the text of the first element only, not the first non-null text, so a list of an
 * unrecognized element followed by a plain text element gives null.
 */
fun Iterable<M3ElementModel>.getFirstElementText(locale: Locale = Locale.getDefault()): String? {
    return this.map { it.getText(locale) }.firstOrNull()
}
