package com.solvarel.content.common.feedAdapter

/**
 * What the user taps in a feed list. Every screen that shows a feed handles only the taps its
 * items offer, so each tap does nothing unless overridden.
 */
interface FeedItemClickListener {
    /** An offer or a story. */
    fun onContentClick(contentId: String) {}

    fun onOfficialAccountClick(officialAccountId: String) {}

    /** isFollowed is the current state; the screen asks for the opposite. */
    fun onFollowClick(officialAccountId: String, isFollowed: Boolean) {}

    /** The follow button of the official account the screen shows. */
    fun onFollowClick(isFollowed: Boolean) {}

    fun onCollectionClicked(collectionId: String) {}

    fun onAllCollectionsClicked() {}

    fun onChatClick(jid: String, channel: ChatChannel, pictureUrl: String?) {}
}
