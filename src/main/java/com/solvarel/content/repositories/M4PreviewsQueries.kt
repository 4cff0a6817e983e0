/*
 * Exposes named preview feeds of M4PreviewsRepository as streams. Each observe function passes a
 * context string and a context id to observeBy, which returns an Observable of the previews for
 * that pair. Single-instance feeds use a constant id, while the official account and collection
 * feeds use the caller's id. The keys are extension properties on the companion, so every read
 * returns the same literal.
 */
package com.solvarel.content.repositories

import com.solvarel.content.model.business.M4PreviewModel
import io.reactivex.Observable

fun M4PreviewsRepository.observeTheFeed(): Observable<List<M4PreviewModel>> {
    return observeBy(
        M4PreviewsRepository.CONTEXT_THE_FEED,
        M4PreviewsRepository.CONTEXT_ID_THE_FEED
    )
}

/**
 * The account id itself is the context id, so each official account gets its own list under the
 * shared CONTEXT_OA_FEED context.
 */
fun M4PreviewsRepository.observeOaFeedBy(officialAccountId: String): Observable<List<M4PreviewModel>> {
    return observeBy(
        M4PreviewsRepository.CONTEXT_OA_FEED,
        officialAccountId
    )
}

fun M4PreviewsRepository.observeContentCollections(): Observable<List<M4PreviewModel>> {
    return observeBy(
        M4PreviewsRepository.CONTEXT_COLLECTIONS,
        M4PreviewsRepository.CONTEXT_ID_COLLECTIONS
    )
}

fun M4PreviewsRepository.observeSuggestedCollections(): Observable<List<M4PreviewModel>> {
    return observeBy(
        M4PreviewsRepository.CONTEXT_DISCOVER_COLLECTIONS,
        M4PreviewsRepository.CONTEXT_ID_DISCOVER_COLLECTIONS
    )
}

/**
 * Shares CONTEXT_DISCOVER_COLLECTIONS with observeSuggestedCollections, so only the context id
 * tells the two lists apart; the two id constants must stay distinct.
 */
fun M4PreviewsRepository.observeSuggestedOfficialAccounts(): Observable<List<M4PreviewModel>> {
    return observeBy(
        M4PreviewsRepository.CONTEXT_DISCOVER_COLLECTIONS,
        M4PreviewsRepository.CONTEXT_ID_DISCOVER_OFFICIAL_ACCOUNTS
    )
}

/**
 * The collection id doubles as the context id, giving each collection its own list under
 * CONTEXT_COLLECTION_FEED.
 */
fun M4PreviewsRepository.observeCollectionFeedBy(collectionId: String): Observable<List<M4PreviewModel>> {
    return observeBy(
        M4PreviewsRepository.CONTEXT_COLLECTION_FEED,
        collectionId
    )
}

val M4PreviewsRepository.Companion.CONTEXT_THE_FEED: String
    get() = "the_feed"

val M4PreviewsRepository.Companion.CONTEXT_ID_THE_FEED: String
    get() = "the_feed_id"

val M4PreviewsRepository.Companion.CONTEXT_OA_FEED: String
    get() = "officialAccount"

/**
 * Context under which the children of M4 roots are stored; the root's entity id is the context id.
 */
val M4PreviewsRepository.Companion.CONTEXT_CHILDREN_OF_M4: String
    get() = "children_of_m4"

val M4PreviewsRepository.Companion.CONTEXT_COLLECTIONS: String
    get() = "all_collections"

val M4PreviewsRepository.Companion.CONTEXT_ID_COLLECTIONS: String
    get() = "all_collections_id"

val M4PreviewsRepository.Companion.CONTEXT_DISCOVER_COLLECTIONS: String
    get() = "discover_collections"

val M4PreviewsRepository.Companion.CONTEXT_ID_DISCOVER_COLLECTIONS: String
    get() = "discover_collections_id"

val M4PreviewsRepository.Companion.CONTEXT_ID_DISCOVER_OFFICIAL_ACCOUNTS: String
    get() = "discover_oa_id"

val M4PreviewsRepository.Companion.CONTEXT_COLLECTION_FEED: String
    get() = "collection"
