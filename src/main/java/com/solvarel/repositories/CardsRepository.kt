package com.solvarel.repositories

import android.database.sqlite.SQLiteDatabase
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * Repository of the cards kept in the app database, working on the given scheduler. The app
 * component builds one; nothing reads from it yet.
 */
class CardsRepository @Inject constructor(
    private val database: SQLiteDatabase,
    private val scheduler: Scheduler
)
