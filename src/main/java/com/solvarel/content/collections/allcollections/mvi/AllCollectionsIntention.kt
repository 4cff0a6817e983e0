package com.solvarel.content.collections.allcollections.mvi

/**
 * What the user asks of the list of all collections.
 */
sealed class AllCollectionsIntention {
    /** The screen was shown; loads the stored list and the first page. */
    object Initial : AllCollectionsIntention()

    object Load : AllCollectionsIntention()

    /** Pull to refresh: the list is fetched again from its first page. */
    object Refresh : AllCollectionsIntention()

    object LoadNextPage : AllCollectionsIntention()

    object Retry : AllCollectionsIntention()

    object Collapse : AllCollectionsIntention()

    object Expand : AllCollectionsIntention()

    object GoBack : AllCollectionsIntention()

    data class OpenCollection(val collectionId: String) : AllCollectionsIntention()

    data class CollectionClick(val collection: String) : AllCollectionsIntention()
}
