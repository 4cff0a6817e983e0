/*
 * Adds a promo to a stored offer. It loads the full content for the offer id, checks that it
 * exists and is an offer, and then resolves its redeem payload. It fetches either a dynamic or a
 * static promo and finally writes the promo and flags the content. Everything runs as one Rx
 * chain, so the first error (missing content, wrong template or a failed fetch) ends the returned
 * Completable and nothing is written.
 */
package com.solvarel.content.usecases.contents

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.solvarel.common.response.ParserProvider
import com.solvarel.content.model.business.OfferModel
import com.solvarel.content.model.business.OfferPromoModel
import com.solvarel.content.model.isContentDetails
import com.solvarel.content.model.isOfferDetails
import com.solvarel.content.model.mapper.toEntity
import com.solvarel.content.model.mapper.toOfferModel
import com.solvarel.db.deferTransaction
import com.solvarel.db.content.entities.models.FullContentEntityModel
import com.solvarel.db.multimedia.dao.ContentsDao
import com.solvarel.db.multimedia.dao.OfferPromoDao
import com.solvarel.m3.model.RedeemPayloadModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Default implementation of [ApplyForOfferPromoUseCase].
 *
 */
class ApplyForOfferPromoUseCaseImpl(private val contentsDao: ContentsDao,
                                    private val offerPromoDao: OfferPromoDao,
                                    private val parserProvider: ParserProvider,
                                    private val tryFindRedeemModelUseCase: TryFindRedeemModelUseCase,
                                    private val fetchDynamicPromoUseCase: FetchDynamicOfferPromoUseCase,
                                    private val fetchStaticPromoUseCase: FetchStaticOfferPromoUseCase)
  : ApplyForOfferPromoUseCase {

  override fun execute(offerId: String): Completable {
    // Wrapping the row in Some and defaulting to None turns "no such content" into a value, so
    // verifyOffer can fail with a specific error instead of the chain finishing quietly with no
    // promo saved.
    return contentsDao.getFullContent(offerId)
      .map<Optional<FullContentEntityModel>> { Some(it) }
      .defaultIfEmpty(None)
      .flatMapSingle { maybeOffer -> verifyOffer(offerId, maybeOffer) }
      .flatMap { offer -> tryFindRedeemModelUseCase.execute(offerId, offer.elements) }
      .flatMap { redeemModel -> getOfferPromoModel(offerId, redeemModel) }
      .flatMapCompletable(SaveOfferPromoMapper(offerId))
  }

  // throws an error if offer is not present or it's not of an offer type
  private fun verifyOffer(offerId: String,
            maybeContent: Optional<FullContentEntityModel>): Single<OfferModel> {
    val offer = maybeContent.toNullable()
    // Absent rows and rows whose m4 is not content details are treated alike and reported as
    // non-existent with IllegalStateException.
    if (offer == null || !offer.m4Model.m4.isContentDetails()) {
      return Single.error(IllegalStateException("Content with id: $offerId doesn't exist."))
    }

    // Content that exists but whose m3 is not offer details fails with IllegalArgumentException,
    // and the message names its templateId.
    if (!offer.m4Model.m3.isOfferDetails()) {
      return Single.error(IllegalArgumentException("Content with id: $offerId and " +
          "templateId: ${offer.m4Model.m3.templateId} is not an offer."))
    }

    // converts an offer to OfferModel
    return Single.just(offer.toOfferModel(parserProvider, emptyList()))
  }

  private fun getOfferPromoModel(offerId: String,
                                 redeemPayloadModel: RedeemPayloadModel): Single<OfferPromoModel> {
    // A null or empty dynamicPromo selects the static fetch. Only a non-empty value goes to the
    // dynamic use case, so an empty value never reaches it.
    return if (redeemPayloadModel.dynamicPromo.isNullOrEmpty()) {
      fetchStaticPromoUseCase.execute(offerId, redeemPayloadModel)
    } else {
      // orEmpty only satisfies the non-null parameter, because this branch is reached only when
      // dynamicPromo is non-empty.
      fetchDynamicPromoUseCase.execute(offerId, redeemPayloadModel.dynamicPromo.orEmpty())
    }
  }

  /**
   * Declared inner so apply can reach the outer contentsDao and offerPromoDao. The offer id is
   * captured per call of execute.
   */
  private inner class SaveOfferPromoMapper(private val offerId: String)
    : Function<OfferPromoModel, Completable> {

    override fun apply(offerPromo: OfferPromoModel): Completable {
      // The block runs with offerPromoDao as receiver, so insert is the DAO's own method. The
      // promo entity is inserted before the content is marked as saved.
      return offerPromoDao.deferTransaction {
        // inserts an entity
        insert(offerPromo.toEntity(offerId))
        // marks an offer that it has a promo
        contentsDao.updateLocalContentSaved(offerId, true)
      }
    }
  }
}
