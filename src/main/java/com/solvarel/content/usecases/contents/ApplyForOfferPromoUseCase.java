/*
 * Contract: given an offer id, return a Completable that signals completion or error.
 */
package com.solvarel.content.usecases.contents;

import io.reactivex.Completable;

public abstract interface ApplyForOfferPromoUseCase
{
  public abstract Completable execute(String offerId);
}
