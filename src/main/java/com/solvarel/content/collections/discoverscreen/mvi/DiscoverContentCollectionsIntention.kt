package com.solvarel.content.collections.discoverscreen.mvi

/**
 * What the user asks of the discover screen.
 */
sealed class DiscoverContentCollectionsIntention {
    /** The screen was shown: observe the stored collections and accounts and fetch them again. */
    object Load : DiscoverContentCollectionsIntention()

    /** Only the state the screen last had is wanted. */
    object RestoreLastState : DiscoverContentCollectionsIntention()

    object Refresh : DiscoverContentCollectionsIntention()

    object GoBack : DiscoverContentCollectionsIntention()

    object OpenAllCollections : DiscoverContentCollectionsIntention()

    data class OpenCollection(val id: String) : DiscoverContentCollectionsIntention()

    data class OpenContent(val id: String) : DiscoverContentCollectionsIntention()

    data class OpenOfficialAccount(val id: String) : DiscoverContentCollectionsIntention()

    /** follow is the wanted new state. */
    data class ToggleOfficialAccountFollow(val id: String, val follow: Boolean) : DiscoverContentCollectionsIntention()
}
