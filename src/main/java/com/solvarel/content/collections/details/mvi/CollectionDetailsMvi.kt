package com.solvarel.content.collections.details.mvi

import com.solvarel.common.mvi.MviValue
import com.solvarel.content.common.feedAdapter.FeedItemViewModel

/** What the collection details screen reports to the user once. */
enum class Error {
    /** Reading the stored collection failed. */
    DbRequest,

    /** Fetching a page from the server failed. */
    Data
}

sealed class CollectionDetailsIntention {
    /** Load the collection (sent on every start of the view). */
    object LoadIntention : CollectionDetailsIntention()

    /** Only the last state is wanted. */
    object Init : CollectionDetailsIntention()

    object Refresh : CollectionDetailsIntention()
    object LoadMoreIntention : CollectionDetailsIntention()
    object GoBack : CollectionDetailsIntention()
    data class OpenContentIntention(val contentId: String) : CollectionDetailsIntention()
    data class OpenOfficialAccountIntention(val officialAccountId: String) : CollectionDetailsIntention()

    /** [isFollowed] is the requested state. */
    data class ToggleFollowIntention(val id: String, val isFollowed: Boolean) : CollectionDetailsIntention()
}

sealed class CollectionDetailsAction {
    object Init : CollectionDetailsAction()
    object GetLastState : CollectionDetailsAction()

    /** [force] refetches the collection and its first page; otherwise the next page is fetched. */
    data class Refresh(val force: Boolean) : CollectionDetailsAction()
    data class OpenContent(val contentId: String) : CollectionDetailsAction()
    object GoBack : CollectionDetailsAction()
    data class OpenOfficialAccountDetails(val officialAccountId: String) : CollectionDetailsAction()
    data class ToggleOfficialAccountFollowState(val officialAccountId: String, val follow: Boolean) : CollectionDetailsAction()
}

sealed class CollectionDetailsResult {
    /** Nothing changed: the last state stands. */
    object LastState : CollectionDetailsResult()
    data class CollectionHeader(val header: FeedItemViewModel.FeedCollectionDetailsHeaderItemViewModel) : CollectionDetailsResult()
    data class PreviewList(val items: List<FeedItemViewModel>) : CollectionDetailsResult()
    object DbRequestFailed : CollectionDetailsResult()
    data class Loading(val isRefreshing: Boolean) : CollectionDetailsResult()
    data class PageLoaded(val isRefreshing: Boolean, val isLastPage: Boolean) : CollectionDetailsResult()
    data class PageError(val isRefreshing: Boolean) : CollectionDetailsResult()
}

data class CollectionDetailsState(
        val header: FeedItemViewModel.FeedCollectionDetailsHeaderItemViewModel =
                FeedItemViewModel.FeedCollectionDetailsHeaderItemViewModel("", null, "", null, true),
        val items: List<FeedItemViewModel> = emptyList(),
        val isLoading: Boolean = false,
        val isRefreshing: Boolean = false,
        val isLastPageShown: Boolean = false,
        val error: MviValue<Error> = MviValue.empty()
)
