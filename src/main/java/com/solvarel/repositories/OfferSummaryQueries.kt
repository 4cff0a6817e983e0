/*
 * Builds SQL text for reading offer rows joined with their channel, and maps each result row to an
 * OfferSummary. The selection and sort strings carry no WHERE or ORDER BY keyword, so they are
 * fragments to go with the base SELECT. Every fragment names columns through the aliases offer and
 * channel declared there. The mapper reads columns by position, so it depends on that SELECT's
 * column order.
 */
package com.solvarel.repositories

import android.database.Cursor
import com.solrevik.button.db.model.dao.ContentOfferItemDao
import com.solrevik.button.db.model.dao.OfferChannelItemDao
import com.solvarel.content.model.business.legacy.OfferSummary

/**
 * Selects 16 columns, indices 0 to 13 from offer and 14 and 15 from channel. The LEFT JOIN keeps
 * offers whose channel id matches no channel row, leaving those two columns NULL. Inserting or
 * reordering a column shifts the indices that toOfferSummary reads.
 */
private val OFFER_BASE_QUERY = """
        SELECT
            offer.${ContentOfferItemDao.Properties.Id.columnName},
            offer.${ContentOfferItemDao.Properties.OfferId.columnName},
            offer.${ContentOfferItemDao.Properties.SmallImageUrl.columnName},
            offer.${ContentOfferItemDao.Properties.MediumImageUrl.columnName},
            offer.${ContentOfferItemDao.Properties.LargeImageUrl.columnName},
            offer.${ContentOfferItemDao.Properties.VideoUrl.columnName},
            offer.${ContentOfferItemDao.Properties.Title.columnName},
            offer.${ContentOfferItemDao.Properties.Description.columnName},
            offer.${ContentOfferItemDao.Properties.Type.columnName},
            offer.${ContentOfferItemDao.Properties.State.columnName},
            offer.${ContentOfferItemDao.Properties.ValidDate.columnName},
            offer.${ContentOfferItemDao.Properties.DailyOrder.columnName},
            offer.${ContentOfferItemDao.Properties.ChannelId.columnName},
            offer.${ContentOfferItemDao.Properties.Text.columnName},
            channel.${OfferChannelItemDao.Properties.HeaderLogo.columnName},
            channel.${OfferChannelItemDao.Properties.Icon.columnName}
        FROM
            CONTENT_OFFER_ITEM AS offer
        LEFT JOIN
            OFFER_CHANNEL_ITEM AS channel
        ON
            offer.${ContentOfferItemDao.Properties.ChannelId.columnName} = channel.${OfferChannelItemDao.Properties.Id.columnName}
            """

/**
 * Takes one bind argument, the channel id, and keeps only rows that have a daily order.
 */
private val DAILY_OFFERS_SELECTION =
      "offer.${ContentOfferItemDao.Properties.ChannelId.columnName} = ? AND offer.${ContentOfferItemDao.Properties.DailyOrder.columnName} IS NOT NULL"
/**
 * Sorts by daily order ascending, then Position descending: rows with daily order 1 and positions
 * 5 and 2 come out 5 first. Position is not selected, but SQL may still order by any column of the
 * offer table.
 */
private val DAILY_OFFERS_SORT_ORDER =
      "offer.${ContentOfferItemDao.Properties.DailyOrder.columnName}, offer.${ContentOfferItemDao.Properties.Position.columnName} DESC"

/**
 * The daily offers of every channel: no bind arguments.
 */
private val ALL_DAILY_OFFERS_SELECTION =
      "offer.${ContentOfferItemDao.Properties.DailyOrder.columnName} IS NOT NULL"

/**
 * Takes one bind argument, the channel id, with no daily order filter, so any offer of that
 * channel matches.
 */
private val LIST_OFFERS_BY_CHANNEL_SELECTION =
      "offer.${ContentOfferItemDao.Properties.ChannelId.columnName} = ?"

/**
 * Matches only rows with a non-NULL last offer order other than 2147483647, and takes no bind
 * arguments.
 */
private val LAST_OFFER_SELECTION =
      "offer.${ContentOfferItemDao.Properties.LastOfferOrder.columnName} IS NOT NULL AND offer.${ContentOfferItemDao.Properties.LastOfferOrder.columnName} != 2147483647"

private val LAST_OFFER_SORT_ORDER = "offer.${ContentOfferItemDao.Properties.LastOfferOrder.columnName} ASC"

/**
 * Its one bind argument is compared with OfferId, column 1, not with the row Id at column 0.
 */
private val GET_OFFER_BY_OFFER_ID_SELECTION = "offer.${ContentOfferItemDao.Properties.OfferId.columnName} = ?"

/**
 * ASC applies only to Position, and ValidDate sorts ascending by SQL default. Both keys therefore
 * run ascending, unlike the daily sort, where Position runs descending.
 */
private val FAVORITE_OFFERS_SORT_ORDER =
      "offer.${ContentOfferItemDao.Properties.ValidDate.columnName}, offer.${ContentOfferItemDao.Properties.Position.columnName} ASC"

private val FAVORITE_OFFER_DELETION_SELECTION = "offer.${ContentOfferItemDao.Properties.Id.columnName} = ?"
/**
 * Compares State with the literal 3, so no bind argument is needed.
 */
private val FAVORITE_OFFERS_SELECTION = "offer.${ContentOfferItemDao.Properties.State.columnName} = 3"

// Column indices follow the select order of OFFER_BASE_QUERY; column 11 is not read.
private fun Cursor.toOfferSummary(): OfferSummary =
      OfferSummary(
            getLong(0),
            getString(1),
            getString(2),
            getString(3),
            getString(4),
            getString(5),
            getString(6),
            getString(7),
            getString(13),
            getString(8),
            getInt(9),
            getLong(10),
            getLong(12),
            getString(14),
            getString(15))

/**
 * The queries above and the row mapping, as OfferRepositoryImpl reads them.
 */
object OfferSummaryQueries {
    fun getOfferBaseQuery(): String = OFFER_BASE_QUERY
    fun getDailyOffersSelection(): String = DAILY_OFFERS_SELECTION
    fun getAllDailyOffersSelection(): String = ALL_DAILY_OFFERS_SELECTION
    fun getDailyOffersSortOrder(): String = DAILY_OFFERS_SORT_ORDER
    fun getListOffersByChannelSelection(): String = LIST_OFFERS_BY_CHANNEL_SELECTION
    fun getFavoriteOffersSelection(): String = FAVORITE_OFFERS_SELECTION
    fun getLastOfferSortOrder(): String = LAST_OFFER_SORT_ORDER
    fun getOfferByIdSelection(): String = GET_OFFER_BY_OFFER_ID_SELECTION
    // The cursor must already sit on a row, because the mapper reads by position without moving
    // it. Index 13 is passed between indices 7 and 8, so the constructor's ninth argument gets the
    // Text column.
    fun toOfferSummary(cursor: Cursor): OfferSummary = cursor.toOfferSummary()
}
