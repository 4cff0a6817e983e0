/*
 * Converts an OfferPromoModel into an OfferPromoEntity and attaches the id of the content that
 * owns it.
 */
package com.solvarel.content.model.mapper

import com.solvarel.content.model.business.OfferPromoModel
import com.solvarel.db.content.entities.OfferPromoEntity

fun OfferPromoModel.toEntity(contentId: String) = OfferPromoEntity(offerId, type, content, contentId)
