/*
 * Holds three tables in one SQLite file, opened through a single process-wide helper: feedback
 * rows keyed by payload id, campaigns with their targeting, and forms as JSON by id. Feedback is
 * queued with insert, read back with allFeedback and removed with deleteFeedback once sent. clear
 * empties campaigns and forms but leaves the feedback queue.
 */
package com.lorrovia.sdk.ubform.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.lorrovia.sdk.ubform.net.PayloadPassiveForm
import org.json.JSONException
import org.json.JSONObject

/**
 * The SDK's database: the feedback waiting to be sent (the retry queue), the campaigns and their forms.
 */
class FeedbackDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context.applicationContext, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE feedback (_id TEXT PRIMARY KEY, formId TEXT, json TEXT NOT NULL)")
        db.execSQL(
            "CREATE TABLE campaigns (_id TEXT PRIMARY KEY, appId TEXT, status TEXT, timesShown INTEGER DEFAULT 0, " +
                "formId TEXT, formJson TEXT, targetingId TEXT, createdAt TEXT, targetingRuleByteArray BLOB)"
        )
        db.execSQL("CREATE TABLE forms (_id TEXT PRIMARY KEY, json TEXT)")
    }

    /**
     * Any version change drops all three tables, so queued feedback, campaigns and forms are lost
     * and the tables are recreated empty.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS feedback")
        db.execSQL("DROP TABLE IF EXISTS campaigns")
        db.execSQL("DROP TABLE IF EXISTS forms")
        onCreate(db)
    }

    /**
     * Queues a feedback payload until it is sent; its JSON must parse.
     */
    @Throws(JSONException::class)
    fun insert(payload: PayloadPassiveForm): Long {
        // Parsed only as a check: malformed JSON throws JSONException here, before any row is
        // written.
        JSONObject(payload.jsonString)
        val values = ContentValues().apply {
            put("_id", payload.id)
            put("formId", payload.formId)
            put("json", payload.jsonString)
        }
        // A payload whose id is already queued replaces the older row, so resending the same
        // payload leaves one entry.
        return writableDatabase.insertWithOnConflict("feedback", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Every queued feedback, oldest first. */
    val allFeedback: List<PayloadPassiveForm>
        get() {
            val feedbacks = ArrayList<PayloadPassiveForm>()
            // Sorted by rowid, the order the rows were written in.
            readableDatabase.query("feedback", arrayOf("_id", "formId", "json"), null, null, null, null, "rowid")
                .use {
                    while (it.moveToNext()) {
                        // A null formId is read back as an empty string.
                        feedbacks.add(PayloadPassiveForm(it.getString(0), it.getString(1) ?: "", it.getString(2)))
                    }
                }
            return feedbacks
        }

    fun deleteFeedback(id: String): Int = writableDatabase.delete("feedback", "_id = ?", arrayOf(id))

    /** Removes the stored campaigns and forms. */
    fun clear() {
        writableDatabase.delete("campaigns", null, null)
        writableDatabase.delete("forms", null, null)
    }

    companion object {
        private const val DATABASE_NAME = "lorrovia_feedback.db"
        private const val DATABASE_VERSION = 1

        @Volatile
        private var instance: FeedbackDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): FeedbackDatabase =
            instance ?: synchronized(this) {
                // Checked again under the lock, so two threads that both pass the first check
                // still open one helper.
                instance ?: FeedbackDatabase(context).also { instance = it }
            }

        /** The database opened by [getInstance], or null before that. */
        @JvmStatic
        fun instance(): FeedbackDatabase? = instance
    }
}
