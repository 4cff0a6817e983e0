package com.solvarel.content.repositories

import com.solvarel.content.common.feedAdapter.FeedItemViewModel
import com.solvarel.content.model.business.M4PreviewModel
import com.solvarel.m3.model.M4Model
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The content collections kept locally: the discover screen's lists, and each collection with its
 * content. The observables emit again whenever the stored previews change.
 */
interface ContentCollectionsRepository {
    /** The suggested collections of the discover screen. */
    fun observeCollections(): Observable<List<M4PreviewModel>>

    /** The suggested official accounts of the discover screen. */
    fun observeOfficialAccounts(): Observable<List<M4PreviewModel>>

    fun getCollectionHeader(collectionId: String): Observable<FeedItemViewModel.FeedCollectionDetailsHeaderItemViewModel>

    fun getCollectionContent(collectionId: String): Observable<List<M4PreviewModel>>

    /** Stores a collection fetched from the server, with its children. */
    fun persist(model: M4Model): Completable
}
