/*
 * Turns the children of M4 roots into preview rows and stores them. getChildrenForM4Roots builds
 * the rows grouped by context id, and insertChildrenForM4Roots writes each group to the DAO under
 * CONTEXT_CHILDREN_OF_M4. The map the first emits has the shape the second takes.
 */
package com.solvarel.content.repositories

import com.solvarel.common.response.ParserProvider
import com.solvarel.content.model.isContentDetails
import com.solvarel.content.model.isKnownType
import com.solvarel.db.m4.dao.M4PreviewsDao
import com.solvarel.db.m4.entities.models.M4PreviewInsertModel
import com.solvarel.db.util.elements.toPreviewEntity
import com.solvarel.m3.model.M4Model
import io.reactivex.Single

internal fun getChildrenForM4Roots(
    roots: List<M4Model>,
    parser: ParserProvider
): Single<Map<String, List<M4PreviewInsertModel>>> {
    // fromCallable defers the work until subscription. Filtering runs before mapIndexed, so
    // indexes count only kept children: for children A (unknown type), B and C, B gets 0 and C
    // gets 1. A root with no kept children adds no map key.
    return Single.fromCallable {
        roots
            .flatMap { m4Root ->
                m4Root.payload.children
                    .filter { child -> child.isKnownType() && child.payload.isContentDetails() }
                    .mapIndexed { index, child ->
                        child.toPreviewEntity(
                            parser = parser,
                            context = M4PreviewsRepository.CONTEXT_CHILDREN_OF_M4,
                            contextId = m4Root.entityId,
                            index = index.toLong()
                        )
                    }
            }
            .groupBy { it.preview.previewContextId }
    }
}

internal fun M4PreviewsDao.insertChildrenForM4Roots(children: Map<String, List<M4PreviewInsertModel>>) {
    // Only context ids present in the map are replaced, so a root whose children were all filtered
    // out gets no call and its earlier stored rows stay.
    children.forEach { (contextId, previews) ->
        replacePreviewsFor(M4PreviewsRepository.CONTEXT_CHILDREN_OF_M4, contextId, previews)
    }
}
