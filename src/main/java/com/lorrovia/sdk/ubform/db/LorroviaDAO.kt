/*
 * Wraps one SQLiteDatabase handle and passes it to the campaign and form data sources, turning
 * campaign models into rows and rows back into models. Targeting options are stored as byte
 * arrays: the serializer produces them on write, and getCampaignModels reads them back through it.
 * updateCampaigns reads the stored campaigns first so that it only touches ids already present. If
 * a stored rule fails to deserialize during a read, the campaign data is cleared. The insert and
 * update methods return tallies of the row results reported by the data sources.
 */
package com.lorrovia.sdk.ubform.db

import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ubform.eventengine.CampaignModel
import com.lorrovia.sdk.ubform.eventengine.TargetingOptionsModel
import com.lorrovia.sdk.ubform.utils.SerializableUtils
import com.lorrovia.sdk.ubform.utils.UnserializableException

internal class LorroviaDAO(
    private val db: SQLiteDatabase,
    private val campaignDataSource: CampaignDataSource,
    private val formDataSource: FormDataSource,
    private val serializableUtils: SerializableUtils
) {
    fun saveForm(formId: String, formStr: String) {
        formDataSource.insert(db, formId, formStr)
    }

    fun getForm(formId: String): String = formDataSource.getFormById(db, formId)

    fun updateCampaignForm(campaignId: String, campaignFormStr: String): Int =
        campaignDataSource.updateCampaignForm(db, campaignId, campaignFormStr)

    /**
     * Serializes the options to bytes before storing them, and returns the row count the data
     * source reports for the rule update.
     */
    fun updateTargetingOptionsModel(campaignId: String, targetingOption: TargetingOptionsModel): Int {
        val targetingRuleByteArray = serializableUtils.serialize(targetingOption)
        return campaignDataSource.updateCampaignRule(
            db, campaignId, targetingRuleByteArray
        )
    }

    fun updateCampaignTimesShown(campaignId: String, campaignTimesShown: Int): Int =
        campaignDataSource.updateCampaignTimesShown(db, campaignId, campaignTimesShown)

    /**
     * Skips campaigns with the invalid status or with null targeting options, and counts only
     * inserts that did not return -1. For example, three models with one invalid and one failed
     * insert return 1. A null id, status, createdAt or targetingId throws on the non-null
     * assertions, and the form string is always stored empty.
     */
    fun insertCampaigns(appId: String, campaignModels: ArrayList<CampaignModel>): Long {
        var campaignsRowInsertedCount: Long = 0
        if (campaignModels.isNotEmpty()) {
            for (campaign in campaignModels) {
                if (campaign.status == CampaignStatus.INVALID.status) continue
                campaign.targetingOptionsModel?.let {
                    val targetingRuleByteArray = serializableUtils.serialize(campaign.targetingOptionsModel)

                    val result = campaignDataSource.insertCampaign(
                        db = db,
                        appId = appId,
                        campaignId = campaign.id!!,
                        campaignStatus = campaign.status!!,
                        formId = campaign.formId,
                        formString = "",
                        createdAt = campaign.createdAt!!,
                        targetingId = campaign.targetingId!!,
                        rule = targetingRuleByteArray
                    )
                    if (result != -1L) {
                        campaignsRowInsertedCount += 1
                    }
                }
            }
        }

        return campaignsRowInsertedCount
    }

    /**
     * Updates only, never inserts: campaigns whose id is not already stored for this app are
     * skipped.
     */
    fun updateCampaigns(appId: String, campaignModels: ArrayList<CampaignModel>): Long {
        var campaignsRowUpdatedCount: Long = 0
        if (campaignModels.isNotEmpty()) {
            // Loaded once per call. If this read hits an unreadable rule, it clears the data and
            // returns a partial list, so later campaigns may be skipped.
            val existingCampaignIds = getCampaignModels(appId).map { it.id }
            for (campaign in campaignModels) {
                if (campaign.status == CampaignStatus.INVALID.status ||
                    !(existingCampaignIds.contains(campaign.id))
                ) continue

                campaign.targetingOptionsModel?.let {
                    val targetingRuleByteArray = serializableUtils.serialize(campaign.targetingOptionsModel)
                    // Takes the larger of the two row counts, so a campaign adds at most 1. For
                    // example, rule update 1 and status update 0 add 1, not 2.
                    campaignsRowUpdatedCount += maxOf(
                        campaignDataSource.updateCampaignRule(db, campaign.id, targetingRuleByteArray),
                        campaignDataSource.updateCampaignStatus(db, campaign.id, campaign.status)
                    )
                }
            }
        }

        return campaignsRowUpdatedCount
    }

    fun getCampaignModels(appId: String): ArrayList<CampaignModel> {
        val campaigns = ArrayList<CampaignModel>()
        // A null cursor yields an empty list, and use closes the cursor even on the early return
        // below.
        campaignDataSource.getCampaignDataWithAppId(db, appId)?.use {
            while (it.moveToNext()) {
                // Columns are looked up by name on each row.
                val campaignId = it.getString(it.getColumnIndex("_id"))
                val campaignStatus = it.getString(it.getColumnIndex("status"))
                val timesShown = it.getInt(it.getColumnIndex("timesShown"))
                val formId = it.getString(it.getColumnIndex("formId"))
                val targetingId = it.getString(it.getColumnIndex("targetingId"))
                val createdAt = it.getString(it.getColumnIndex("createdAt"))
                try {
                    val byteArray = it.getBlob(it.getColumnIndex("targetingRuleByteArray"))
                    val targetingOptionsModel = serializableUtils.deserialize(byteArray)
                    campaigns.add(
                        CampaignModel(
                            campaignId, campaignStatus, timesShown, targetingId,
                            formId, createdAt, targetingOptionsModel
                        )
                    )
                } catch (exception: UnserializableException) {
                    // Stored rules can no longer be read: wipe them and stop reading
                    clearDb()
                    // Returns only the campaigns built before the unreadable row; the remaining
                    // rows are not read.
                    return campaigns
                }
            }
        }
        return campaigns
    }

    fun deleteCampaigns(campaignModelsToDelete: ArrayList<CampaignModel>): Int {
        // Only the ids of the given models are passed for deletion.
        return campaignDataSource.deleteCampaigns(db, campaignModelsToDelete.map { it.id })
    }

    fun clearDb() {
        campaignDataSource.clear()
    }
}
