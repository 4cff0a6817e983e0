/*
 * Extension functions that read rows from an Android Cursor and close it once done, plus column
 * getters that look columns up by name. The mapping helpers move to the first row, run the mapper
 * with the cursor as receiver, and close the cursor through use even when the mapper throws.
 */
package com.solvarel.common.android.view

import android.database.Cursor

/**
 * Collects one mapper result per row, first to last; a cursor with no rows gives an empty list.
 */
fun <R> Cursor.iterateMapAndClose(mapper: Cursor.() -> R): List<R> = use {
    if (it.moveToFirst()) {
        val list = ArrayList<R>()
        while (it.isAfterLast.not()) {
            val rawResult = mapper.invoke(it)
            list.add(rawResult)
            it.moveToNext()
        }
        list.toList()
    } else {
        emptyList()
    }
}

fun <R> Cursor.mapAndClose(mapper: Cursor.() -> R): R? = use {
    if (it.moveToFirst()) {
        mapper.invoke(it)
    } else {
        null
    }
}

/**
 * Throws when the cursor has no rows, and also when the mapper itself returns null, since both
 * reach here as null.
 */
fun <R> Cursor.mapOrThrowAndClose(mapper: Cursor.() -> R): R = mapAndClose(mapper) ?: throw IllegalStateException("Empty cursor")

/**
 * Each getter throws IllegalArgumentException through getColumnIndexOrThrow when the column name
 * is absent.
 */
fun Cursor.getInt(columnName: String): Int = getInt(getColumnIndexOrThrow(columnName))
fun Cursor.getShort(columnName: String): Short = getShort(getColumnIndexOrThrow(columnName))
fun Cursor.getLong(columnName: String): Long = getLong(getColumnIndexOrThrow(columnName))
fun Cursor.getString(columnName: String): String? = getString(getColumnIndexOrThrow(columnName))
fun Cursor.isNull(columnName: String): Boolean = isNull(getColumnIndexOrThrow(columnName))

/**
 * Does nothing for a null or already closed cursor.
 */
fun Cursor?.closeIfPossible() {
    this?.apply {
        if (isClosed.not()) {
            close()
        }
    }
}
