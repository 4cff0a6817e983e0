package com.solvarel.content.common.feedAdapter

import com.solvarel.content.model.business.OfficialAccountFollowStatus

/**
 * One row of a feed list (the feed tab, an official account, collections). FeedAdapter picks a
 * layout for each subtype.
 */
sealed class FeedItemViewModel {

    /**
     * The row that shows a spinner while the next page loads.
     */
    sealed class FeedItemType : FeedItemViewModel() {
        object LOADER : FeedItemType()
    }

    data class FeedProfileHeaderItemViewModel(
        val id: String,
        val isFollowing: Boolean,
        val title: String,
        val imageUrl: String?,
        val logoUrl: String
    ) : FeedItemViewModel()

    data class FeedOAProfileButtonsItemViewModel(
        val id: String,
        val followStatus: OfficialAccountFollowStatus,
        val chatButton: ChatButtonViewModel?
    ) : FeedItemViewModel()

    data class FeedStoryItemViewModel(
        val id: String,
        val imageUrl: String?,
        val title: String,
        val header: FeedItemHeader.ProfileHeader
    ) : FeedItemViewModel()

    data class FeedOfferItemViewModel(
        val id: String,
        val imageUrl: String?,
        val title: String,
        val header: FeedItemHeader.ProfileHeader
    ) : FeedItemViewModel()

    data class FeedOfferWithPriceItemViewModel(
        val id: String,
        val title: String,
        val imageUrl: String?,
        val share: String,
        val retailPrice: String?,
        val offerPrice: String,
        val header: FeedItemHeader.ProfileHeader
    ) : FeedItemViewModel()

    /**
     * An offer with a price in a suggested account's carousel; description is its title.
     */
    data class FeedOfferWithPriceCarouselItemViewModel(
        val contentId: String,
        val description: String,
        val imageUrl: String?,
        val retailPrice: String?,
        val offerPrice: String,
        val logoUrl: String?
    ) : FeedItemViewModel()

    /**
     * A suggested official account with its carousel of content.
     */
    data class FeedSuggestedOAViewModel(
        val id: String,
        val items: List<FeedItemViewModel>,
        val header: FeedItemHeader
    ) : FeedItemViewModel()

    data class SuggestedOAStoryItemViewModel(
        val contentId: String,
        val imageUrl: String?,
        val description: String
    ) : FeedItemViewModel()

    data class SuggestedOAOfferItemViewModel(
        val contentId: String,
        val imageUrl: String?,
        val description: String,
        val logoUrl: String
    ) : FeedItemViewModel()

    data class FeedCollectionItemViewModel(
        val id: String,
        val imageUrl: String?,
        val title: String,
        val description: String
    ) : FeedItemViewModel()

    /**
     * The button that leads to all collections.
     */
    object FeedAllCollectionsButtonItemViewModel : FeedItemViewModel()

    /**
     * The header of a collection's screen; isEmpty while the collection is not loaded yet.
     */
    data class FeedCollectionDetailsHeaderItemViewModel(
        val id: String,
        val imageUrl: String?,
        val title: String,
        val description: String?,
        val isEmpty: Boolean
    ) : FeedItemViewModel()
}
