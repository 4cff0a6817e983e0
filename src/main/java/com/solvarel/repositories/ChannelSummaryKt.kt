/*
 * Converts the current row of a baseQuery cursor into a ChannelSummary, reading each column by
 * name, including the convState and channelState aliases.
 */
package com.solvarel.repositories

import android.database.Cursor
import com.solrevik.button.db.model.dao.ConversationItemDao
import com.solrevik.button.db.model.dao.OfferChannelItemDao
import com.solvarel.common.android.view.getInt
import com.solvarel.common.android.view.getLong
import com.solvarel.common.android.view.getString
import com.solvarel.content.model.business.legacy.ChannelSummary
import com.jaldatro.common.logging.Logger

/**
 * Reads only the row the cursor is positioned on; the caller moves and closes the cursor. The
 * channel id, title and description must be present and throw if null, while the icon and header
 * logo URLs may be null. Renaming an alias in baseQuery breaks the two state lookups.
 */
internal fun Cursor.toChannelSummary(): ChannelSummary {
    Logger.debug("Creating ChannelSummary on ${Thread.currentThread().name}")

    return ChannelSummary(
            getLong(ConversationItemDao.Properties.OfferChannelId.columnName),
            getString(OfferChannelItemDao.Properties.ChannelId.columnName)!!,
            getString(OfferChannelItemDao.Properties.Title.columnName)!!,
            getString(OfferChannelItemDao.Properties.ChannelDescription.columnName)!!,
            getInt(ConversationItemDao.Properties.UnreadMessages.columnName),
            getLong(ConversationItemDao.Properties.LastMessageDate.columnName),
            getString(OfferChannelItemDao.Properties.IconUrl.columnName),
            getString(OfferChannelItemDao.Properties.HeaderLogoUrl.columnName),
            getInt("channelState"),
            getInt("convState")
    )
}
