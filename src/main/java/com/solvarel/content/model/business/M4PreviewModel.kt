package com.solvarel.content.model.business

import com.solvarel.m3.model.M3ElementModel

/**
 * A feed entry: an m4 preview with its template's elements and, for carousels and suggested
 * accounts, its children. The kind (content, officialAccount, collection) is in type, also read as meta.
 */
data class M4PreviewModel(
    val id: String,
    val type: String,
    val templateId: String,
    val attributes: Map<String, String>,
    val elements: Map<ContentElementKey, M3ElementModel>,
    val children: List<M4PreviewModel>,
    val updatedAt: Long,
    val followStatus: OfficialAccountFollowStatus?
) {
    val meta: String
        get() = type
}
