package com.solvarel.content.common.feedAdapter

import com.solvarel.content.model.business.OfficialAccountFollowStatus

/**
 * The header row of a feed item: the publishing official account, or, for a suggested account,
 * the account itself with its follow action.
 */
sealed class FeedItemHeader {
    data class ProfileHeader(
        val id: String,
        val title: String,
        val icon: String,
        val timestamp: Long
    ) : FeedItemHeader()

    data class SuggestedAccountHeader(
        val publicId: String,
        val title: String,
        val icon: String,
        val followAction: OfficialAccountFollowStatus,
        val description: String
    ) : FeedItemHeader()
}
