/*
 * Reads and writes official-account data through a DAO, merging stored account rows with preview
 * children from M4PreviewsRepository into OfficialAccountModel streams. Writes choose an insert or
 * an update for each row by first checking what is already stored, then apply the chosen actions
 * inside a DAO defer block. persist gathers four inputs in parallel and then writes the message
 * bundle, the local follow row and the preview children in that order within one deferTransaction
 * block. DAO reads are subscribed on the injected scheduler.
 */
package com.solvarel.content.repositories

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.solvarel.common.response.ParserProvider
import com.solvarel.content.model.business.LocalOfficialAccountModel
import com.solvarel.content.model.business.M4PreviewModel
import com.solvarel.content.model.business.OfficialAccountFollowStatus
import com.solvarel.content.model.business.OfficialAccountModel
import com.solvarel.content.model.mapper.toLocalOfficialAccountModel
import com.solvarel.content.model.mapper.toOfficialAccountModel
import com.solvarel.content.usecases.RetrieveFollowingStateUseCase
import com.solvarel.db.multimedia.dao.BaseDao
import com.solvarel.db.content.entities.LocalOfficialAccountEntity
import com.solvarel.db.content.entities.models.FullOfficialAccountEntityModel
import com.solvarel.db.defer
import com.solvarel.db.deferTransaction
import com.solvarel.db.m4.dao.M4PreviewsDao
import com.solvarel.db.m4.entities.models.M4InsertModel
import com.solvarel.db.m4.entities.models.M4PreviewInsertModel
import com.solvarel.db.toInsertAction
import com.solvarel.db.toUpdateAction
import com.solvarel.db.util.DBAction
import com.solvarel.db.util.elements.toEntity
import com.solvarel.m3.model.M4Model
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4

/**
 * The scheduler is applied only to reads issued here, not to streams returned by previewsRepo.
 */
class OfficialAccountsRepositoryImpl(
        private val oaDao: BaseDao,
        private val previewsDao: M4PreviewsDao,
        private val previewsRepo: M4PreviewsRepository,
        private val retrieveFollowingStateUseCase: RetrieveFollowingStateUseCase,
        private val parser: ParserProvider,
        private val scheduler: Scheduler
) : OfficialAccountsRepository {

    override fun observeOfficialAccountBy(officialAccountId: String): Observable<OfficialAccountModel> {
        // combineLatest waits until both the account row and its children have emitted once, then
        // re-emits the pair whenever either one changes.
        return Observable.combineLatest(
                oaDao
                        .observeOfficialAccountWithMessages(officialAccountId)
                        .subscribeOn(scheduler)
                        .toObservable(),
                previewsRepo.observeChildrenFor(officialAccountId),
                BiFunction { oaModel: FullOfficialAccountEntityModel, children: List<M4PreviewModel> ->
                    oaModel to children
                }
        )
                .switchMapSingle { (oaModel, children) ->
                    Single.fromCallable { oaModel.toOfficialAccountModel(parser, children) }
                }
    }

    override fun observeOfficialAccountFeedBy(officialAccountId: String): Observable<List<M4PreviewModel>> {
        return previewsRepo.observeOaFeedBy(officialAccountId)
    }

    override fun observeLocalOfficialAccountBy(officialAccountId: String): Observable<Optional<LocalOfficialAccountModel>> {
        // Each emission of the stored list is mapped on its own, so the Optional follows later
        // inserts and deletes of the row.
        return oaDao.observeLocalOfficialAccountBy(officialAccountId)
                .subscribeOn(scheduler)
                .map {
                    // only the first stored row is used
                    if (it.isEmpty()) {
                        // An account with no local row yet is reported as None instead of being
                        // filtered out.
                        None
                    } else {
                        Some(it.first().toLocalOfficialAccountModel())
                    }
                }
                .toObservable()
    }

    override fun setFollowingStatusFor(officialAccountId: String, isFollowing: Boolean): Completable {
        // true maps to TRUE and false maps to FALSE, and then the enum overload does the write.
        val toBeFollowing = if (isFollowing) {
            OfficialAccountFollowStatus.TRUE
        } else {
            OfficialAccountFollowStatus.FALSE
        }

        return setFollowingStatusFor(officialAccountId, toBeFollowing)
    }

    override fun setFollowingStatusFor(officialAccountId: String, followStatus: OfficialAccountFollowStatus): Completable {
        // Reads the current local row first, so that an existing row is updated and a missing one
        // is inserted. Example: a stored row with FALSE and a request for TRUE becomes an
        // UpdateAction carrying "TRUE".
        return getLocalOA(officialAccountId)
                .map { maybeLocalOa -> maybeLocalOa.toDbAction(officialAccountId, followStatus) }
                .flatMapCompletable { action ->
                    oaDao.defer {
                        when (action) {
                            is DBAction.InsertAction<LocalOfficialAccountEntity> -> {
                                insertLocalOa(action.entity)
                            }
                            is DBAction.UpdateAction<LocalOfficialAccountEntity> -> {
                                updateLocalOa(action.entity)
                            }
                        }
                    }
                }
    }

    override fun persist(model: M4Model): Completable {
        // zip subscribes to all four sources and combines their single results. If any of them
        // fails, the whole Completable fails and nothing is written.
        return Single.zip(
                getLocalM3Id(model.entityId),
                getLocalOA(model.entityId),
                retrieveFollowingStateUseCase.execute(model.payload.elements).subscribeOn(scheduler),
                getChildrenForM4Roots(listOf(model), parser).subscribeOn(scheduler),
                Function4 { localId: Long, maybeLocalOa: Optional<LocalOfficialAccountEntity>, followingStatus: OfficialAccountFollowStatus, children: Map<String, List<M4PreviewInsertModel>> ->
                    val metaAction: DBAction<M4InsertModel> = if (-1L == localId) {
                        // A localId of -1 comes from getLocalM3Id finding no stored account. The
                        // entity is then built with 0L and inserted. Any other id is kept so that
                        // the update targets the existing row.
                        model
                                .toEntity(parser, 0L)
                                .toInsertAction()
                    } else {
                        model
                                .toEntity(parser, localId)
                                .toUpdateAction()
                    }

                    // The follow status is taken from retrieveFollowingStateUseCase on the payload
                    // elements, not from the current local row.
                    val localAction = maybeLocalOa.toDbAction(model.entityId, followingStatus)

                    Triple(metaAction, localAction, children)
                }
        )
                .flatMapCompletable { (metaAction, localAction, children) ->
                    oaDao.deferTransaction {
                        // The bundle is written first, before the local follow row and the preview
                        // children in the same block.
                        when (metaAction) {
                            is DBAction.InsertAction<M4InsertModel> -> {
                                insertMessageBundle(metaAction.entity)
                            }
                            is DBAction.UpdateAction<M4InsertModel> -> {
                                updateMessageBundle(metaAction.entity)
                            }
                        }

                        when (localAction) {
                            is DBAction.InsertAction<LocalOfficialAccountEntity> -> {
                                insertLocalOa(localAction.entity)
                            }
                            is DBAction.UpdateAction<LocalOfficialAccountEntity> -> {
                                updateLocalOa(localAction.entity)
                            }
                        }

                        // Children are grouped by root key, and here there is only this model's
                        // root.
                        previewsDao.insertChildrenForM4Roots(children)
                    }
                }
    }

    // Emits -1 when the account is not stored yet
    private fun getLocalM3Id(officialAccountId: String): Single<Long> {
        return oaDao.getOfficialAccountBy(officialAccountId)
                .subscribeOn(scheduler)
                .map { entity -> entity.m4Model.m3.localId }
                .toSingle(-1L)
    }

    private fun getLocalOA(officialAccountId: String): Single<Optional<LocalOfficialAccountEntity>> {
        // An empty Maybe becomes None, so the Single always succeeds when no row is found.
        return oaDao.getLocalOfficialAccountBy(officialAccountId)
                .subscribeOn(scheduler)
                .map<Optional<LocalOfficialAccountEntity>> { Some(it) }
                .toSingle(None)
    }

    private fun Optional<LocalOfficialAccountEntity>.toDbAction(officialAccountId: String, followStatus: OfficialAccountFollowStatus): DBAction<LocalOfficialAccountEntity> {
        // Only the status field of an existing row is replaced, and its other fields are carried
        // over through copy.
        toNullable()
                ?.copy(localOaFollowStatus = followStatus.name)
                ?.toUpdateAction()
                ?.let {
                    // Returns from the whole function, so the insert below is reached only when
                    // the Optional is empty.
                    return it
                }

        // The status is stored as the enum's name string, for example "TRUE".
        return LocalOfficialAccountEntity(officialAccountId, followStatus.name)
                .toInsertAction()
    }
}
