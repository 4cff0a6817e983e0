package com.solvarel.content.model.mapper

import com.solvarel.common.response.ParserProvider
import com.solvarel.content.model.business.ContentElementKey
import com.solvarel.content.model.business.M4PreviewModel
import com.solvarel.db.m4.entities.models.FullM4PreviewEntityModel
import com.solvarel.db.util.elements.toElementModel
import com.solvarel.m3.JsonTypes

/**
 * Duplicate element keys keep only the last element. The follow status is null when there is no
 * local official account row.
 */
fun FullM4PreviewEntityModel.toContentPreviewModel(parser: ParserProvider, children: List<M4PreviewModel>): M4PreviewModel {
    return M4PreviewModel(
        id = preview.id,
        type = preview.type,
        templateId = m3Entity.templateId,
        attributes = parser.parse(preview.meta, JsonTypes.stringMap()),
        elements = elements.associateBy(
            { ContentElementKey.from(it.key) },
            { it.toElementModel(parser) }
        ),
        children = children,
        updatedAt = preview.updatedAt,
        followStatus = localOfficialAccount?.toLocalOfficialAccountModel()?.status
    )
}
