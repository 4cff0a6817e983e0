/*
 * Names the three content meta types as compile-time constants and gathers them into a lazily
 * built, module-internal set for membership checks.
 */
package com.solvarel.content.model.business

object ContentMetaTypes {
    const val CONTENT = "content"

    const val OFFICIAL_ACCOUNT = "officialAccount"

    const val COLLECTION = "collection"

    internal val types: Set<String> by lazy {
        setOf(
            CONTENT,
            OFFICIAL_ACCOUNT,
            COLLECTION
        )
    }
}
