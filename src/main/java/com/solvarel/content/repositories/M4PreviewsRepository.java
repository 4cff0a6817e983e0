/*
 * Defines storage of M4 previews grouped by a context label plus a context id. Writes are
 * Completables, and reads are either live Observable lists or a one-shot Single.
 * persistWithNextPage differs from persist only in also receiving a next-page URI.
 */
package com.solvarel.content.repositories;

import com.solvarel.content.model.business.M4PreviewModel;
import com.solvarel.m3.model.M4Model;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface M4PreviewsRepository
{
  public static final Companion COMPANION = Companion.INSTANCE;

  /**
   * Context labels for the context argument of persist and observeBy. Interface fields are
   * implicitly public static final, and several labels have a companion constant ending in _id.
   */
  String CONTEXT_THE_FEED = "the_feed";
  String CONTEXT_ID_THE_FEED = "the_feed_id";
  String CONTEXT_OA_FEED = "officialAccount";
  String CONTEXT_CHILDREN_OF_M4 = "children_of_m4";
  String CONTEXT_COLLECTIONS = "all_collections";
  String CONTEXT_ID_COLLECTIONS = "all_collections_id";
  String CONTEXT_DISCOVER_COLLECTIONS = "discover_collections";
  String CONTEXT_ID_DISCOVER_COLLECTIONS = "discover_collections_id";
  String CONTEXT_ID_DISCOVER_OFFICIAL_ACCOUNTS = "discover_oa_id";
  String CONTEXT_COLLECTION_FEED = "collection";

  public abstract Completable persist(List<M4Model> entities, String context, String contextId, boolean fromTheStart);

  public abstract Completable persistWithNextPage(List<M4Model> entities, String context, String contextId, boolean fromTheStart, String nextPageUri);

  public abstract Observable<List<M4PreviewModel>> observeChildrenFor(String rootM4Id);

  public abstract Observable<List<M4PreviewModel>> observeBy(String context, String contextId);

  public abstract Single<List<M4PreviewModel>> getChildrenFor(String rootM4Id);

  /**
   * Empty holder with a private constructor; its only instance is INSTANCE, exposed as COMPANION.
   */
  public static final class Companion {
    static final Companion INSTANCE = new Companion();

    private Companion() {}
  }
}
