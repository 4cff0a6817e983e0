package com.solvarel.content.model.business

/**
 * What the app keeps locally about an official account: whether the user follows it.
 */
data class LocalOfficialAccountModel(
    val id: String,
    val status: OfficialAccountFollowStatus
) {
    val isFollowing: Boolean
        get() = status != OfficialAccountFollowStatus.FALSE
}
