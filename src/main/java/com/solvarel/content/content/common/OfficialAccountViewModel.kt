package com.solvarel.content.content.common

import com.solvarel.content.model.business.OfficialAccountFollowStatus

/**
 * An official account as its summary widget shows it. analyticsPrefix names the screen in the
 * widget's analytics events; followAnimationOffset delays the follow button's animation.
 */
data class OfficialAccountViewModel(
    val officialAccountId: String,
    val title: String,
    val analyticsPrefix: String,
    val iconUrl: String,
    val followStatus: OfficialAccountFollowStatus,
    val followAnimationOffset: Int
)
