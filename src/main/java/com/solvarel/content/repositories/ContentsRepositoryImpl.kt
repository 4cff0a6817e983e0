/*
 * Reads and writes content records in the local database as reactive streams, pairing each stored
 * content with its child previews to build business models. The observing methods use
 * combineLatest, so a change to either the content row or its previews re-emits a rebuilt model.
 * The one-shot read zips a single content read with the first preview list instead. persist looks
 * up existing local rows, chooses insert or update actions, writes them inside deferTransaction,
 * and only after that stores the follow status of the content's official account. Database results
 * are moved onto the injected scheduler before they are mapped.
 */
package com.solvarel.content.repositories

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.solvarel.common.response.ParserProvider
import com.solvarel.content.model.business.ContentModel
import com.solvarel.content.model.business.M4PreviewModel
import com.solvarel.content.model.business.OfferPromoModel
import com.solvarel.content.model.business.OfficialAccountFollowStatus
import com.solvarel.content.model.business.getAttrs
import com.solvarel.content.model.mapper.toContentModel
import com.solvarel.content.model.mapper.toOfferPromoModel
import com.solvarel.content.usecases.RetrieveFollowingStateUseCase
import com.solvarel.db.defer
import com.solvarel.db.deferTransaction
import com.solvarel.db.content.entities.LocalContentEntity
import com.solvarel.db.content.entities.models.FullContentEntityModel
import com.solvarel.db.m4.entities.models.M4InsertModel
import com.solvarel.db.m4.entities.models.M4PreviewInsertModel
import com.solvarel.db.multimedia.dao.ContentsDao
import com.solvarel.db.multimedia.dao.OfferPromoDao
import com.solvarel.db.m4.dao.M4PreviewsDao
import com.solvarel.db.util.DBAction
import com.solvarel.db.util.elements.toEntity
import com.solvarel.db.toInsertAction
import com.solvarel.db.toUpdateAction
import com.solvarel.m3.model.M4Model
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

class ContentsRepositoryImpl(
  private val contentsDao: ContentsDao,
  private val offerPromoDao: OfferPromoDao,
  private val previewsDao: M4PreviewsDao,
  private val previewsRepo: M4PreviewsRepository,
  private val officialAccountsRepository: OfficialAccountsRepository,
  private val retrieveFollowingStateUseCase: RetrieveFollowingStateUseCase,
  private val parser: ParserProvider,
  private val scheduler: Scheduler
) : ContentsRepository {

  /**
   * combineLatest emits nothing until both the content and the preview list have emitted once,
   * then emits again whenever either changes; switchMapSingle drops a conversion still in progress
   * when a newer pair arrives.
   */
  override fun observeContentById(contentId: String): Observable<ContentModel> {
    return Observable
        .combineLatest(
            contentsDao.observeFullContent(contentId)
                .observeOn(scheduler)
                .toObservable(),
            previewsRepo.observeChildrenFor(contentId),
            BiFunction<FullContentEntityModel, List<M4PreviewModel>, Pair<FullContentEntityModel, List<M4PreviewModel>>> { content, children -> Pair(content, children) }
        )
        .switchMapSingle { (content, children) ->
          Single.fromCallable {
            // The conversion sits inside fromCallable, so it runs only when the inner Single is
            // subscribed and a thrown exception reaches subscribers as an error.
            content.toContentModel(parser, children)
          }
        }
  }

  override fun observeOfferPromo(contentId: String): Observable<Optional<OfferPromoModel>> {
    return offerPromoDao.observeOfferPromo(contentId)
        .observeOn(scheduler)
        .map {
          // Only the first row of the list is used; an empty list becomes None, so subscribers get
          // an explicit absence rather than no emission.
          if (it.isEmpty()) None
          else Some(it.first().toOfferPromoModel())
        }
        .toObservable()
  }

  /**
   * If the content read completes empty, zip completes empty too and no model is built;
   * firstElement takes only the preview list current at the time of the call.
   */
  override fun getContentById(contentId: String): Maybe<ContentModel> {
    return Maybe
        .zip(
            contentsDao.getFullContent(contentId)
                .observeOn(scheduler),
            previewsRepo
                .observeChildrenFor(contentId)
                .firstElement(),
            BiFunction<FullContentEntityModel, List<M4PreviewModel>, Pair<FullContentEntityModel, List<M4PreviewModel>>> { content, children -> Pair(content, children) }
        )
        .map { (content, children) ->
          content
              .toContentModel(parser, children)
        }
  }

  override fun setIsSaved(contentId: String, isSaved: Boolean): Completable {
    return contentsDao.defer { setIsSaved(contentId, isSaved) }
        .observeOn(scheduler)
  }

  /**
   * The three lookups are zipped, so the transaction starts only after all of them have produced a
   * value; the follow-status step is chained with andThen and starts only after the transaction
   * completes.
   */
  override fun persist(model: M4Model): Completable {
    return Single.zip(
        getLocalM3Id(model.entityId),
        getLocalContent(model.entityId),
        getChildrenForM4Roots(listOf(model), parser)
            .subscribeOn(scheduler),
        Function3<Long, Optional<LocalContentEntity>, Map<String, List<M4PreviewInsertModel>>, Triple<DBAction<M4InsertModel>, DBAction<LocalContentEntity>, Map<String, List<M4PreviewInsertModel>>>> { localId, maybeLocalContent, children ->
          val meta = if (-1L == localId) model.toEntity(parser, 0L).toInsertAction()
          else model.toEntity(parser, localId).toUpdateAction()
          // An existing local content row becomes an update action; with no row, a new entity is
          // built for this id with false as its second argument and marked for insert.
          val localContent = maybeLocalContent.toDbAction(model.entityId)
          Triple(meta, localContent, children)
        }
    ).flatMapCompletable { (metaAction, localContentAction, children) ->
      contentsDao.deferTransaction {
        // A localId of -1 from getLocalM3Id produced an insert action with id 0; any other id
        // produced an update action that keeps that id.
        when (metaAction) {
          is DBAction.InsertAction -> insertMetaMessageDetails(metaAction.value)
          is DBAction.UpdateAction -> updateMetaMessageDetails(metaAction.value)
        }
        // Only a missing local content row is written here; an update action is ignored, so an
        // existing row keeps its stored values.
        if (localContentAction is DBAction.InsertAction) {
          insertLocalContent(localContentAction.value)
        }
        // The previews are written in the same deferTransaction block as the rows above, after
        // them.
        previewsDao.insertChildrenForM4Roots(children)
      }
    }.andThen(
        Single.zip(
            Single.fromCallable {
              // Reading the official account id inside fromCallable turns any exception into an
              // error of this Single, which also fails the returned Completable.
              model.getAttrs().officialAccountId
            },
            retrieveFollowingStateUseCase.execute(model.payload.elements),
            BiFunction { officialAccountId: String, status: OfficialAccountFollowStatus ->
              Pair(officialAccountId, status)
            }
        )
    ).flatMapCompletable { (officialAccountId, status) ->
      officialAccountsRepository.setFollowingStatusFor(officialAccountId, status)
    }
  }

  // Emits -1 when the content is not stored locally yet
  private fun getLocalM3Id(contentId: String): Single<Long> {
    // persist compares this value with -1 and then builds the insert entity with id 0 instead of
    // the sentinel.
    return contentsDao
        .getFullContent(contentId)
        .observeOn(scheduler)
        .map { it.m4Model.m3.localId }
        .toSingle(-1L)
  }

  /**
   * An empty read becomes None rather than an empty Maybe, so the Single.zip in persist still gets
   * a value for content that is not yet stored.
   */
  private fun getLocalContent(contentId: String): Single<Optional<LocalContentEntity>> {
    return contentsDao
        .getContentById(contentId)
        .observeOn(scheduler)
        .map<Optional<LocalContentEntity>> { Some(it) }
        .toSingle(None)

  }

  /**
   * For example, None for id "x" gives an insert action for LocalContentEntity("x", false), while
   * Some(row) gives an update action for that same row.
   */
  private fun Optional<LocalContentEntity>.toDbAction(entityId: String): DBAction<LocalContentEntity> {
    return toNullable()?.toUpdateAction() ?: LocalContentEntity(entityId, false).toInsertAction()
  }

}
