package com.solvarel.db.util

import com.solvarel.db.VeonEntity

/**
 * What to do with an entity: insert it as a new row or update the row it already has.
 */
sealed class DBAction<out Entity : VeonEntity> {
    abstract val value: Entity

    /** The same entity as [value]. */
    val entity: Entity
        get() = value

    data class InsertAction<out Entity : VeonEntity>(override val value: Entity) : DBAction<Entity>()

    data class UpdateAction<out Entity : VeonEntity>(override val value: Entity) : DBAction<Entity>()
}
