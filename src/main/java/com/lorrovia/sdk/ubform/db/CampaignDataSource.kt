/*
 * Stores campaign rows in the "campaigns" table of a caller-supplied SQLiteDatabase and reads them
 * back. A campaign is inserted once with its status, form JSON, targeting id and serialized
 * targeting rule bytes, after which single columns are changed through the update methods, all of
 * which share a private helper that matches on "_id". Reads select rows by appId, and deletes take
 * a list of campaign ids. Every operation runs its database work inside a block passed to
 * inTransaction.
 */
package com.lorrovia.sdk.ubform.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ubform.b.inTransaction

/**
 * clear does nothing when FeedbackDatabase.instance() returns null.
 */
internal object CampaignDataSource {

    fun clear() {
        FeedbackDatabase.instance()?.clear()
    }

    @Suppress("LongParameterList")
    fun insertCampaign(
        db: SQLiteDatabase,
        appId: String,
        campaignId: String,
        campaignStatus: String,
        formId: String,
        formString: String,
        targetingId: String,
        createdAt: String,
        rule: ByteArray
    ) = db.inTransaction {
        val values = ContentValues().apply {
            put("appId", appId)
            put("_id", campaignId)
            put("status", campaignStatus)
            put("formId", formId)
            put("formJson", formString)
            put("targetingRuleByteArray", rule)
            put("targetingId", targetingId)
            put("createdAt", createdAt)
        }
        // With CONFLICT_IGNORE, a constraint conflict leaves the existing row as it is, so
        // re-inserting a known campaign does not overwrite its status, form or rule; the update
        // methods exist for those changes.
        it.insertWithOnConflict("campaigns", null, values, SQLiteDatabase.CONFLICT_IGNORE)
    }

    /**
     * Returns the number of rows changed, which is 0 when no row has this campaignId.
     */
    fun updateCampaignTimesShown(db: SQLiteDatabase, campaignId: String, campaignTimesShown: Int): Int {
        val values = ContentValues().apply {
            put("timesShown", campaignTimesShown)
        }
        return update(db, campaignId, values)
    }

    fun updateCampaignStatus(db: SQLiteDatabase, campaignId: String, campaignStatus: String): Int {
        val values = ContentValues().apply {
            put("status", campaignStatus)
        }
        return update(db, campaignId, values)
    }

    fun updateCampaignForm(db: SQLiteDatabase, campaignId: String, campaignFormStr: String): Int {
        val values = ContentValues().apply {
            put("formJson", campaignFormStr)
        }
        return update(db, campaignId, values)
    }

    fun updateCampaignRule(db: SQLiteDatabase, campaignId: String, rule: ByteArray): Int {
        val values = ContentValues().apply {
            put("targetingRuleByteArray", rule)
        }
        return update(db, campaignId, values)
    }

    /**
     * The cursor is returned open and the caller must close it. Its columns follow the projection
     * order, so index 0 is "_id" and index 6 holds the rule bytes. appId itself is not returned.
     */
    fun getCampaignDataWithAppId(db: SQLiteDatabase, appId: String): Cursor {
        val selectionArgs = arrayOf(appId)
        val projection = arrayOf(
            "_id",
            "status",
            "timesShown",
            "formId",
            "targetingId",
            "createdAt",
            "targetingRuleByteArray"
        )
        return db.inTransaction {
            db.query(
                "campaigns",
                projection,
                "appId = ? ",
                selectionArgs,
                null,
                null,
                null
            )
        }
    }

    /**
     * Sums the rows removed by each id, so ids with no row add 0. For example, ["a", "a", "b"]
     * with rows "a" and "b" present gives 2, and an empty list gives 0.
     */
    fun deleteCampaigns(db: SQLiteDatabase, campaignIds: List<String>): Int {
        var counter = 0
        db.inTransaction {
            for (id in campaignIds)
                counter += db.delete(
                    "campaigns",
                    "_id = ?",
                    arrayOf(id)
                )
        }
        return counter
    }

    /**
     * Shared by all four update methods. It sets only the columns present in values, so other
     * columns keep their stored values.
     */
    private fun update(database: SQLiteDatabase, campaignId: String, values: ContentValues): Int {
        val selectionArgs = arrayOf(campaignId)
        return database.inTransaction {
            database.update("campaigns", values, "_id = ? ", selectionArgs)
        }
    }
}
