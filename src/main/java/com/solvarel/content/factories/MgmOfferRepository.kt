/*
 * Keeps the latest Mgm offer summary in a serialized BehaviorSubject that starts at None, so each
 * new observer first receives the current value.
 */
package com.solvarel.content.factories

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.solrevik.button.db.model.ContentOfferItem
import com.solvarel.content.model.business.legacy.OfferSummary
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class MgmOfferRepository {

    private val mgmOfferSubject = BehaviorSubject.createDefault<Optional<OfferSummary>>(None).toSerialized()

    fun observeMgmOffer(): Observable<Optional<OfferSummary>> = mgmOfferSubject

    /**
     * Mapping and emission happen only when the returned Completable is subscribed.
     */
    fun updateMgmOffer(offer: ContentOfferItem): Completable =
            Completable.fromCallable { mgmOfferSubject.onNext(Some(offer.toOfferSummary())) }
}
