/*
 * Room DAO for offer_promos: writes single promos, clears the table and observes the promo of one
 * content.
 */
package com.solvarel.db.multimedia.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import com.solvarel.db.VeonDaoWithTransaction
import com.solvarel.db.content.entities.OfferPromoEntity
import io.reactivex.Flowable

/**
 * Promos of offer contents.
 */
@Dao
abstract class OfferPromoDao : VeonDaoWithTransaction() {

    /**
     * No conflict strategy, so inserting an existing offerPromoId fails with Room's default abort
     * instead of replacing.
     */
    @Insert
    abstract fun insert(promo: OfferPromoEntity)

    @Query("DELETE FROM offer_promos")
    abstract fun deleteAll()

    /** At most one promo, for the content with this id. */
    @Query("SELECT * FROM offer_promos WHERE local_content_id_fk = :contentId LIMIT 1")
    abstract fun observePromosByContentId(contentId: String): Flowable<List<OfferPromoEntity>>

    /**
     * Because of LIMIT 1 the list holds at most one promo; it is empty when the content has none.
     */
    fun observeOfferPromo(contentId: String): Flowable<List<OfferPromoEntity>> = observePromosByContentId(contentId)
}
