/*
 * Keeps previews grouped by a context and contextId pair, and links each preview to its own
 * multimedia message through m3LocalIdFk. Writes go through insertWithElements once per bundle,
 * and reads return FullPreviewModel lists as a Flowable or a Single.
 */
package com.solvarel.db.m4.dao

import com.solvarel.db.m4.entities.M4PreviewEntity
import com.solvarel.db.m3.dao.M3EntityDao
import com.solvarel.db.m4.entities.models.FullPreviewModel
import com.solvarel.db.m4.entities.models.M4PreviewBundle
import io.reactivex.Flowable
import io.reactivex.Single

abstract class M4PreviewsDao : M3EntityDao() {

    /**
     * Deleting comes before inserting, so an empty list only clears the group; the bundles are not
     * checked against context or contextId.
     */
    open fun replacePreviewsFor(context: String, contextId: String, entities: List<M4PreviewBundle>) {
        deletePreviewsFor(context, contextId)
        insertPreviews(entities)
    }

    open fun insertPreviews(entities: List<M4PreviewBundle>) {
        entities.forEach { bundle ->
            val m3LocalId = insertWithElements(bundle.multimediaMessage, bundle.elements)
            insertPreview(bundle.preview.copy(m3LocalIdFk = m3LocalId))
        }
    }

    abstract fun observePreviewsFor(context: String, contextId: String): Flowable<List<FullPreviewModel>>

    abstract fun getPreviewsFor(context: String, contextId: String): Single<List<FullPreviewModel>>

    abstract fun getMaxIndexFor(context: String, contextId: String): Single<Long>

    abstract fun deletePreviewsFor(context: String, contextId: String)

    abstract fun clearAllPreviews()

    protected abstract fun insertPreview(m4Entity: M4PreviewEntity)
}
