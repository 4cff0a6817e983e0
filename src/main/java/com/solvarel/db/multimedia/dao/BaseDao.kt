/*
 * Adds official-account storage to M4BundleDao: bundles go through the inherited insertBundle and
 * updateBundle, and this class supplies the message insert and update those need by forwarding to
 * its own abstract methods. Follow status lives apart in LocalOfficialAccountEntity rows with
 * their own insert, update and reads. The get and observe helpers only forward to the abstract
 * queries.
 */
package com.solvarel.db.multimedia.dao

import com.solvarel.db.content.entities.LocalOfficialAccountEntity
import com.solvarel.db.content.entities.models.FullOfficialAccountEntityModel
import com.solvarel.db.m3.entities.MultimediaMessage
import com.solvarel.db.m4.entities.models.M4EntityBundle
import io.reactivex.Flowable
import io.reactivex.Maybe

/**
 * Official accounts stored as M4 entities, with whether the user follows each.
 */
abstract class BaseDao : M4BundleDao() {

    /**
     * Returns the new local id of the M3 message, which insertBundle also writes into the meta
     * row's m3LocalIdFk.
     */
    open fun insertMessageBundle(bundle: M4EntityBundle): Long = insertBundle(bundle)

    /**
     * The bundle's multimediaMessage.localId must be an existing non-zero id; updateBundle throws
     * IllegalStateException on 0.
     */
    open fun updateMessageBundle(bundle: M4EntityBundle) = updateBundle(bundle)

    /**
     * insertMessageWithElements passes the message with localId reset to 0, so the id returned
     * here must be the generated one the elements then take.
     */
    override fun insertM3Message(message: MultimediaMessage): Long = insertMultimediaMessage(message)

    override fun updateM3Message(message: MultimediaMessage) = updateMultimediaMessage(message)

    protected abstract fun insertMultimediaMessage(multimediaMessage: MultimediaMessage): Long

    abstract fun insertLocalOa(localOa: LocalOfficialAccountEntity)

    protected abstract fun updateMultimediaMessage(multimediaMessage: MultimediaMessage)

    abstract fun updateLocalOa(localOa: LocalOfficialAccountEntity)

    abstract fun deleteAllMessages()

    abstract fun deleteAllLocalOa()

    abstract fun observeOfficialAccountWithMessages(id: String): Flowable<FullOfficialAccountEntityModel>

    abstract fun getOfficialAccountWithMessages(id: String): Maybe<FullOfficialAccountEntityModel>

    abstract fun observeLocalOaById(id: String): Flowable<List<LocalOfficialAccountEntity>>

    abstract fun getLocalOaById(id: String): Maybe<LocalOfficialAccountEntity>

    fun getOfficialAccountBy(id: String): Maybe<FullOfficialAccountEntityModel> = getOfficialAccountWithMessages(id)

    fun getLocalOfficialAccountBy(id: String): Maybe<LocalOfficialAccountEntity> = getLocalOaById(id)

    fun observeLocalOfficialAccountBy(id: String): Flowable<List<LocalOfficialAccountEntity>> = observeLocalOaById(id)
}
