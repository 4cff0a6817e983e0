/*
 * Each thing the discover screen's logic can be asked to do is one case here. The objects carry no
 * data. The data classes carry the id of the collection, content or official account involved, and
 * the follow toggle also carries the state to set.
 */
package com.solvarel.content.collections.discoverscreen.mvi

sealed class DiscoverContentCollectionsAction {
    object Init : DiscoverContentCollectionsAction()

    object GetLastState : DiscoverContentCollectionsAction()

    object Refresh : DiscoverContentCollectionsAction()

    object GoBack : DiscoverContentCollectionsAction()

    object GoToAllCollections : DiscoverContentCollectionsAction()

    data class OpenCollection(val id: String) : DiscoverContentCollectionsAction()

    data class OpenContent(val id: String) : DiscoverContentCollectionsAction()

    data class OpenOfficialAccount(val id: String) : DiscoverContentCollectionsAction()

    /** isFollowed is the follow state to set. */
    data class ToggleOfficialAccountFollowState(val id: String, val isFollowed: Boolean) : DiscoverContentCollectionsAction()
}
