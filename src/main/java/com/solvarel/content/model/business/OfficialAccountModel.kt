/*
 * An official account's follow status, its m3 template with elements by key, and its child
 * previews.
 */
package com.solvarel.content.model.business

import com.solvarel.m3.model.M3ElementModel

data class OfficialAccountModel(
    val id: String,
    val status: OfficialAccountFollowStatus,
    val templateId: String,
    val elements: Map<ContentElementKey, M3ElementModel>,
    val children: List<M4PreviewModel>
)
