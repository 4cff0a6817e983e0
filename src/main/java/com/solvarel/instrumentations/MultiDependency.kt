package com.solvarel.instrumentations

import android.content.Context
import com.jaldatro.common.logging.Logger
import com.solvarel.common.instrumentation.AsyncInstrumentation
import com.solvarel.content.repositories.ContentsRepository
import com.solvarel.db.multimedia.dao.OfferPromoDao
import io.reactivex.Completable
import io.reactivex.Scheduler

/**
 * Content sync of the start: offer promos are cached per session, so the ones left from the
 * previous run are dropped; the content itself is fetched again through the repository when shown.
 */
class MultiDependency (
        private val context: Context,
        private val contentsRepository: ContentsRepository,
        private val offerPromoDao: OfferPromoDao,
        private val ioScheduler: Scheduler,
        private val computationScheduler: Scheduler
) : AsyncInstrumentation {

    override fun initialise() {
        Completable.fromAction { offerPromoDao.deleteAll() }
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
                .subscribe(
                        { Logger.d("Offer promos cleared for %s", context.packageName) },
                        { Logger.e(it, "Offer promos could not be cleared") }
                )
    }
}
