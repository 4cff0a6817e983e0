package com.solvarel.content.repositories

import com.solvarel.common.response.ParserProvider
import com.solvarel.content.model.business.M4PreviewModel
import com.solvarel.content.model.mapper.toContentPreviewModel
import com.solvarel.content.usecases.getPageKeyFromContext
import com.solvarel.db.keyvalue.KeyValueDao
import com.solvarel.db.keyvalue.entities.KeyValue
import com.solvarel.db.m4.dao.M4PreviewsDao
import com.solvarel.db.m4.entities.models.FullPreviewModel
import com.solvarel.db.util.elements.toPreviewEntity
import com.solvarel.m3.model.M4Model
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * The M4 previews of every context (the feed, an official account's feed, the collections...)
 * kept in the app database, with their children and the next page URL of each context.
 */
class M4PreviewRepositoryImpl(
    private val previewsDao: M4PreviewsDao,
    private val keyValueDao: KeyValueDao,
    private val scheduler: Scheduler,
    private val parser: ParserProvider
) : M4PreviewsRepository {

    override fun persist(entities: List<M4Model>, context: String, contextId: String, fromTheStart: Boolean): Completable =
        save(entities, context, contextId, fromTheStart, null)

    override fun persistWithNextPage(
        entities: List<M4Model>,
        context: String,
        contextId: String,
        fromTheStart: Boolean,
        nextPageUri: String?
    ): Completable = save(entities, context, contextId, fromTheStart, nextPageUri ?: "")

    override fun observeChildrenFor(rootM4Id: String): Observable<List<M4PreviewModel>> =
        observeBy(M4PreviewsRepository.CONTEXT_CHILDREN_OF_M4, rootM4Id)

    override fun observeBy(context: String, contextId: String): Observable<List<M4PreviewModel>> =
        previewsDao.observePreviewsFor(context, contextId)
            .toObservable()
            .observeOn(scheduler)
            .map { previews -> previews.map { it.toModel(context) } }

    override fun getChildrenFor(rootM4Id: String): Single<List<M4PreviewModel>> =
        previewsDao.getPreviewsFor(M4PreviewsRepository.CONTEXT_CHILDREN_OF_M4, rootM4Id)
            .subscribeOn(scheduler)
            .map { previews -> previews.map { it.toContentPreviewModel(parser, emptyList()) } }

    /**
     * A page read from the start replaces the stored previews of its context; a later page is
     * appended after the last stored index. The children of the saved roots replace their stored
     * children. A non-null nextPageUri is kept under the context's page key (empty: no next page).
     */
    private fun save(
        entities: List<M4Model>,
        context: String,
        contextId: String,
        fromTheStart: Boolean,
        nextPageUri: String?
    ): Completable =
        getChildrenForM4Roots(entities, parser)
            .flatMapCompletable { children ->
                Completable.fromAction {
                    previewsDao.runInTransaction {
                        val firstIndex = if (fromTheStart) {
                            0L
                        } else {
                            previewsDao.getMaxIndexFor(context, contextId)
                                .map { it + 1 }
                                .onErrorReturnItem(0L)
                                .blockingGet()
                        }
                        val previews = entities.mapIndexed { index, m4 ->
                            m4.toPreviewEntity(parser, context, contextId, firstIndex + index)
                        }
                        if (fromTheStart) {
                            previewsDao.replacePreviewsFor(context, contextId, previews)
                        } else {
                            previewsDao.insertPreviews(previews)
                        }
                        previewsDao.insertChildrenForM4Roots(children)
                        if (nextPageUri != null) {
                            keyValueDao.insert(KeyValue(getPageKeyFromContext(context, contextId), nextPageUri))
                        }
                    }
                }
            }
            .subscribeOn(scheduler)

    /**
     * Children are read for the previews of every context but the children's own.
     */
    private fun FullPreviewModel.toModel(context: String): M4PreviewModel {
        val children = if (context == M4PreviewsRepository.CONTEXT_CHILDREN_OF_M4) {
            emptyList()
        } else {
            previewsDao.getPreviewsFor(M4PreviewsRepository.CONTEXT_CHILDREN_OF_M4, m4.m4EntityId)
                .blockingGet()
                .map { it.toContentPreviewModel(parser, emptyList()) }
        }
        return toContentPreviewModel(parser, children)
    }
}
