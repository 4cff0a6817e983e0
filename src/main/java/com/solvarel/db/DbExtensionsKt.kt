/*
 * Helpers for Room work: building a Migration from a lambda, wrapping DAO calls in lazy
 * Completables, and wrapping entities in insert or update actions.
 */
package com.solvarel.db

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration
import com.solvarel.db.util.DBAction
import io.reactivex.Completable

/**
 * A shorter way of creating Migration
 */
fun veonMigration(
    startVersion: Int,
    endVersion: Int,
    migration: SupportSQLiteDatabase.() -> Unit
): Migration = object : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) = migration(database)
}

/**
 * The block runs only on subscription, on the subscribing scheduler. Exceptions it throws become
 * onError.
 */
fun <T : VeonDao> T.defer(block: T.() -> Unit): Completable = Completable.fromAction { block() }

/**
 * Same as defer, but the whole block runs inside one runInTransaction call.
 */
fun <T : VeonDaoWithTransaction> T.deferTransaction(block: T.() -> Unit): Completable = Completable.fromAction {
    runInTransaction { block() }
}

fun <Entity : VeonEntity> Entity.toInsertAction(): DBAction<Entity> = DBAction.InsertAction(this)
fun <Entity : VeonEntity> Entity.toUpdateAction(): DBAction<Entity> = DBAction.UpdateAction(this)
