/*
 * Builds an M4PreviewModel from a joined preview row, parsing its JSON attributes into a string
 * map and attaching the caller's already mapped children.
 */
package com.solvarel.content.model.mapper

import com.solvarel.common.response.ParserProvider
import com.solvarel.content.model.business.ContentElementKey
import com.solvarel.content.model.business.M4PreviewModel
import com.solvarel.db.m4.entities.models.FullPreviewModel
import com.solvarel.db.util.elements.toElementModel
import com.solvarel.m3.JsonTypes

fun FullPreviewModel.toContentPreviewModel(parser: ParserProvider, children: List<M4PreviewModel>): M4PreviewModel {
    // Elements are keyed by ContentElementKey through associateBy, so a later element with an
    // equal key replaces an earlier one. Follow status stays null when no local official-account
    // row is joined.
    return M4PreviewModel(
        id = m4.m4EntityId,
        type = m4.type,
        templateId = m3.templateId,
        attributes = parser.parse(m4.m4Attributes, JsonTypes.stringMap()),
        elements = elements.associateBy(
            { ContentElementKey.from(it.key) },
            { it.toElementModel(parser) }
        ),
        children = children,
        // The preview rows keep no update time.
        updatedAt = 0L,
        followStatus = localOfficialAccount?.toLocalOfficialAccountModel()?.status
    )
}
