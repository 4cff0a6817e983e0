package com.solvarel.m3

import com.solvarel.common.response.ParserProvider
import com.solvarel.m3.model.M3ElementModel

/**
 * The element serializers for Java callers: the payload as the stored value and the caption as
 * its extra.
 */
object M3Extensions {

    @JvmStatic
    fun serializeValue(element: M3ElementModel, parser: ParserProvider): String? = element.payloadAsJson(parser)

    @JvmStatic
    fun serializeExtra(element: M3ElementModel, parser: ParserProvider): String? = element.captionAsJson(parser)
}
