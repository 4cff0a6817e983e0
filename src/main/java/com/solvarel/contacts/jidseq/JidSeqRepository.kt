/*
 * Wraps the jid-seq DAO: two reactive lookups stream the first matching value as an optional, and
 * a write turns pairs into entities and upserts them in one call.
 */
package com.solvarel.contacts.jidseq

import com.gojuno.koptional.Optional
import com.solvarel.db.contacts.dao.JidSeqDao
import com.solvarel.db.contacts.entities.JidSeqEntity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler

class JidSeqRepository(
        private val jidSeqDao: JidSeqDao,
        private val scheduler: Scheduler
) {
    /**
     * Each DAO emission becomes an optional, so an empty result reaches subscribers as None rather
     * than as no emission; the query is subscribed on the injected scheduler.
     */
    fun observeJidBySeq(seq: String): Observable<Optional<String>> =
            jidSeqDao.observeJidBySeq(seq)
                    .subscribeOn(scheduler)
                    .map(SeqOptionalMapper)
                    .toObservable()

    fun observeSeqByJid(jid: String): Observable<Optional<String>> =
            jidSeqDao.observeSeqByJid(jid)
                    .subscribeOn(scheduler)
                    .map(JidOptionalMapper)
                    .toObservable()


    /**
     * Nothing is written until the Completable is subscribed, and it has no subscribeOn, so it
     * runs on the subscriber's thread; each pair's first value is passed as the entity's first
     * argument.
     */
    fun updateJidSeqEntities(jidToSeqs: List<Pair<String, String>>): Completable {
        return Completable.fromCallable {
            val entities = jidToSeqs.map {
                JidSeqEntity(it.first, it.second)
            }
            jidSeqDao.upsert(entities)
        }
    }
}
