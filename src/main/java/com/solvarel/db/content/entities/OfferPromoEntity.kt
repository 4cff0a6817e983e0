/*
 * Maps the offer_promos table: each row is one promo keyed by its own id and tied to a
 * local_contents row through local_content_id_fk. The CASCADE foreign key deletes the promo when
 * its parent local content row is deleted.
 */
package com.solvarel.db.content.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.ForeignKey
import android.arch.persistence.room.PrimaryKey
import com.solvarel.db.VeonEntity

/**
 * The promo of an offer content, in its state; deleted with its local content.
 */
@Entity(
    tableName = "offer_promos",
    foreignKeys = [ForeignKey(
        entity = LocalContentEntity::class,
        parentColumns = ["local_content_id_fk"],
        childColumns = ["local_content_id_fk"],
        onDelete = ForeignKey.CASCADE
    )]
)
data class OfferPromoEntity(
    @PrimaryKey
    @ColumnInfo(name = "offer_promo_id")
    val offerPromoId: String,
    @ColumnInfo(name = "promo_state")
    val promoState: String,
    @ColumnInfo(name = "promo_content")
    val promoContent: String?,
    @ColumnInfo(name = "local_content_id_fk")
    val localContentIdFk: String
) : VeonEntity
