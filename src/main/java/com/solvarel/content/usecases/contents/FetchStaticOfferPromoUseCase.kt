package com.solvarel.content.usecases.contents

import com.solvarel.common.text.isNotNullOrEmpty
import com.solvarel.content.model.business.OfferPromoModel
import com.solvarel.m3.model.RedeemPayloadModel
import io.reactivex.Single

class FetchStaticOfferPromoUseCase {
	/**Fetch static offer promo from provided redeem data. If there will be `redeemCode` - it will be promo code, otherwise if no `redeemCode`, but `redeemUrl` is present - it will be used as external link*/
	fun execute(offerId: String, redeemPayloadModel: RedeemPayloadModel): Single<OfferPromoModel> {
		return Single.fromCallable {
			// A code wins over a URL when both are present; empty strings count as absent; with
			// neither, error() fails the Single with IllegalStateException.
			when {
				redeemPayloadModel.redeemCode.isNotNullOrEmpty() -> OfferPromoModel(offerId, PROMO_TYPE_PROMO_CODE, redeemPayloadModel.redeemCode)
				redeemPayloadModel.redeemUrl.isNotNullOrEmpty() -> OfferPromoModel(offerId, PROMO_TYPE_EXTERNAL_LINK, redeemPayloadModel.redeemUrl)
				else -> error("Failed to retrieve static promo for offer with id: $offerId and redeem: $redeemPayloadModel")
			}
		}
	}
}
