/*
 * Builds M4Model values from network m3 models. A content model becomes type "content" with
 * officialAccountId and validityPeriod attributes. An official-account model becomes type
 * "officialAccount" with no attributes.
 */
package com.solvarel.content.model.mapper

import com.solvarel.content.model.business.ContentElementKey
import com.solvarel.content.model.network.ContentM3Model
import com.solvarel.content.model.network.OfficialAccountM3Model
import com.solvarel.m3.model.M4Model
import com.jaldatro.common.logging.Logger

internal fun ContentM3Model.toM4() = M4Model(
        "content",
        m4id,
        m3,
        mapOf(
                "officialAccountId" to getOfficialAccountId(),
                "validityPeriod" to validityPeriod
        )
)

/**
 * The value comes from the code of the first HEADER_LOGO element. If that element is missing, or
 * its code is null or empty, an error is logged and an empty string is stored instead.
 */
private fun ContentM3Model.getOfficialAccountId() = m3.elements
        .firstOrNull { ContentElementKey.HEADER_LOGO.key == it.key }
        ?.code
        ?.takeUnless { it.isEmpty() }
        ?: run {
            Logger.e("Content model with id: $m4id has no \"${ContentElementKey.HEADER_LOGO.key}\" element")
            ""
        }

internal fun OfficialAccountM3Model.toM4() = M4Model(
        "officialAccount",
        m4id,
        m3,
        emptyMap()
)
