/*
 * Converts local and joined official-account database rows into business models. Follow status
 * text is matched against OfficialAccountFollowStatus constant names. The full mapping first
 * validates the joined m4 type and m3 template. It then copies the id, template and elements keyed
 * by ContentElementKey, and attaches the caller's children.
 */
package com.solvarel.content.model.mapper

import com.solvarel.common.response.ParserProvider
import com.solvarel.content.model.business.ContentElementKey
import com.solvarel.content.model.business.LocalOfficialAccountModel
import com.solvarel.content.model.business.M4PreviewModel
import com.solvarel.content.model.business.OfficialAccountFollowStatus
import com.solvarel.content.model.business.OfficialAccountModel
import com.solvarel.content.model.isOfficialAccountDetails
import com.solvarel.content.model.business.ContentTemplates
import com.solvarel.db.content.entities.LocalOfficialAccountEntity
import com.solvarel.db.content.entities.models.FullOfficialAccountEntityModel
import com.solvarel.db.util.elements.toElementModel

internal fun LocalOfficialAccountEntity.toLocalOfficialAccountModel(): LocalOfficialAccountModel {
    // first throws NoSuchElementException when the stored status text matches no enum constant
    // name exactly, including a difference only in letter case.
    return LocalOfficialAccountModel(
        id = localOaIdFk,
        status = OfficialAccountFollowStatus.values().first { it.name == localOaFollowStatus }
    )
}

internal fun FullOfficialAccountEntityModel.toOfficialAccountModel(
    parser: ParserProvider,
    children: List<M4PreviewModel>
): OfficialAccountModel {
    // Validation runs before any mapping, so a mismatched row fails with its id instead of
    // yielding a model built from the wrong kind of entity.
    verifyOfficialAccountOrThrow()
    return OfficialAccountModel(
        id = m4Model.m4.id,
        status = OfficialAccountFollowStatus.values().first { it.name == followStatus },
        templateId = m4Model.m3.templateId,
        elements = m4Model.m3Elements.associateBy(
            { ContentElementKey.from(it.key) },
            { it.toElementModel(parser) }
        ),
        children = children
    )
}

/**
 * Requires the preview and the m3 entity to be official-account details.
 * Otherwise check throws IllegalStateException with the id.
 */
private fun FullOfficialAccountEntityModel.verifyOfficialAccountOrThrow() {
    val m4 = m4Model.m4
    val m3 = m4Model.m3
    check(m4.isOfficialAccountDetails()) {
        "Provided m4 with id: ${m4.id} is not an \"officialAccount\" type: ${m4.type}"
    }

    // The template is checked separately from the type, so a row with the right type but an
    // unlisted template still fails.
    check(ContentTemplates.officialAccountDetailsTemplates.contains(m3.templateId)) {
        "Provided m4 with id: ${m4.id} has unknown official account templateId: ${m3.templateId}"
    }
}
