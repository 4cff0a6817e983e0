/*
 * Extracts the redeem payload from an offer's bottom element and returns each failure as a Single
 * error. Only the BOTTOM key is examined; that element must exist and have the redeemButton type.
 */
package com.solvarel.content.usecases.contents

import com.solvarel.content.model.business.ContentElementKey
import com.solvarel.m3.model.M3ElementModel
import com.solvarel.m3.model.RedeemPayloadModel
import com.solvarel.m3.toRedeemButtonModel
import io.reactivex.Single

private const val TYPE_REDEEM_BUTTON = "redeemButton"

class TryFindRedeemModelUseCase {
	/**Try to find redeem button content. If it will find it - it will return single redeem config, otherwise error will be returned*/
	fun execute(offerId: String, elements: Map<ContentElementKey, M3ElementModel>): Single<RedeemPayloadModel> {
		val bottomM3Model = elements[ContentElementKey.BOTTOM]
		// The lookup and conversion run when execute is called, not on subscription, so an
		// exception from toRedeemButtonModel is thrown directly.
		return when {
			bottomM3Model == null -> Single.error(IllegalArgumentException("Can't find element with `$TYPE_REDEEM_BUTTON` type for offer with id: $offerId."))
			// Only the first payload entry is used; an empty payload or a null redeem falls
			// through to the error.
			bottomM3Model.type == TYPE_REDEEM_BUTTON -> bottomM3Model.toRedeemButtonModel().payload.firstOrNull()?.redeem?.let { Single.just(it) }
				?: Single.error(IllegalArgumentException("Redeem button for offer with id: $offerId doesn't contain `redeem` object."))
			else -> Single.error(IllegalArgumentException("Wrong type ${bottomM3Model.type} where `$TYPE_REDEEM_BUTTON` was expected for offer with id: $offerId."))
		}
	}
}
