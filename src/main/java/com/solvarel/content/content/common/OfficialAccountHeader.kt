package com.solvarel.content.content.common

import com.solvarel.content.model.business.OfficialAccountFollowStatus

/**
 * The publishing official account as a content screen's header shows it.
 */
data class OfficialAccountHeader(
    val id: String,
    val title: String,
    val description: String?,
    val icon: String,
    val followStatus: OfficialAccountFollowStatus,
    val followerCount: Int
)
