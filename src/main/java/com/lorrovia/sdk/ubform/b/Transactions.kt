package com.lorrovia.sdk.ubform.b

import android.database.sqlite.SQLiteDatabase

fun <T> SQLiteDatabase.inTransaction(func: (SQLiteDatabase) -> T): T {
    beginTransaction()
    var result: T? = null
    try {
        result = func(this)
        setTransactionSuccessful()
    } catch (e: Throwable) {
        // The transaction is rolled back and the original exception propagates.
        throw e
    } finally {
        // Always runs, so each beginTransaction is matched by exactly one endTransaction.
        endTransaction()
    }
    return result!!
}
