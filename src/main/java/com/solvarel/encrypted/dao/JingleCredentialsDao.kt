package com.solvarel.encrypted.dao

import io.reactivex.Maybe

/**
 * Access to the stored jingle credentials, one row per type.
 */
abstract class JingleCredentialsDao {

    abstract fun insert(jingleCredentialsEntity: JingleCredentialsEntity)

    abstract fun clear()

    /** The stored credentials of this type; completes empty when there are none. */
    abstract fun findByType(type: String): Maybe<JingleCredentialsEntity>

    fun load(type: String): Maybe<JingleCredentialsEntity> = findByType(type)

    fun save(entity: JingleCredentialsEntity) = insert(entity)
}
