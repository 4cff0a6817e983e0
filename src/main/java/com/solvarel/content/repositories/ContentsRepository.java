/*
 * Declares the content store contract. Writes, such as persisting an M4Model and flagging an item
 * as saved, are Completables. Reads by id come as a continuing Observable, a one-shot Maybe, or an
 * Observable of Optional for the offer promo, which can report absence without ending.
 */
package com.solvarel.content.repositories;

import com.gojuno.koptional.Optional;
import com.solvarel.content.model.business.ContentModel;
import com.solvarel.content.model.business.OfferPromoModel;
import com.solvarel.m3.model.M4Model;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

public interface ContentsRepository
{
  public abstract Completable persist(M4Model model);

  public abstract Completable setIsSaved(String contentId, boolean isSaved);

  public abstract Observable<ContentModel> observeContentById(String contentId);

  public abstract Observable<Optional<OfferPromoModel>> observeOfferPromo(String contentId);

  public abstract Maybe<ContentModel> getContentById(String contentId);
}
