/*
 * Actions of the all-collections screen. Refresh and Retry both fetch the first page again, while
 * GoBack and OpenCollection navigate.
 */
package com.solvarel.content.collections.allcollections.mvi

sealed class AllCollectionsAction {
    object Load : AllCollectionsAction()

    object Refresh : AllCollectionsAction()

    object LoadNextPage : AllCollectionsAction()

    object Retry : AllCollectionsAction()

    object GoBack : AllCollectionsAction()

    /**
     * true yields Expanded(false); false yields only Idle.
     */
    data class SetExpanded(val isExpanded: Boolean) : AllCollectionsAction()

    data class OpenCollection(val collectionId: String) : AllCollectionsAction()
}
