/*
 * Holds SQL text that joins VEON users, combined contacts and phone contacts, and maps cursor rows
 * from those queries to UserSummary. The mappers read columns by name, so each alias in a SELECT
 * must match the string its mapper reads. VEON rows go through toVeonUserSummary and phone-contact
 * rows through toInternalUserSummary. FRIEND_COUNTER_QUERY returns a single count instead of rows.
 */
package com.solvarel.repositories

import android.database.Cursor
import com.solrevik.button.db.model.dao.CombinedContactDao
import com.solrevik.button.db.model.dao.InternalContactDao
import com.solrevik.button.db.model.dao.InternalContactRawDao
import com.solrevik.button.db.model.dao.UserItemDao
import com.solvarel.common.android.view.getInt
import com.solvarel.common.android.view.getLong
import com.solvarel.common.android.view.getShort
import com.solvarel.common.android.view.getString
import com.solvarel.common.android.view.isNull
import com.solvarel.common.text.joinNonEmptyStrings
import com.solvarel.repositories.entities.UserStatus
import com.solvarel.repositories.entities.UserSummary
import com.solvarel.repositories.entities.UserType
import com.solvarel.utils.avatars.AvatarRequest
import com.solvarel.utils.avatars.AvatarUtils

/**
 * The inner join keeps only users that have a combined contact. toVeonUserSummary reads the
 * aliases contactFirstName, contactLastName, userId, userFirstName and userLastName, so renaming
 * one here breaks that mapper.
 */
private val VEON_USER_SELECTION = """
    SELECT
        contact.${CombinedContactDao.Properties.UserId.columnName} as contactUserId,
        contact.${CombinedContactDao.Properties.DisplayName.columnName},
        contact.${CombinedContactDao.Properties.FirstName.columnName} as contactFirstName,
        contact.${CombinedContactDao.Properties.LastName.columnName} as contactLastName,
        user.${UserItemDao.Properties.Id.columnName} as userId,
        user.${UserItemDao.Properties.FirstName.columnName} as userFirstName,
        user.${UserItemDao.Properties.LastName.columnName} as userLastName,
        user.${UserItemDao.Properties.Seq.columnName},
        user.${UserItemDao.Properties.Nickname.columnName},
        user.${UserItemDao.Properties.StatusMessage.columnName},
        user.${UserItemDao.Properties.AvatarUrl.columnName},
        user.${UserItemDao.Properties.UserState.columnName},
        user.${UserItemDao.Properties.IsOnline.columnName},
        user.${UserItemDao.Properties.PrefLastSeen.columnName},
        user.${UserItemDao.Properties.LastSeen.columnName},
        user.${UserItemDao.Properties.Active.columnName},
        user.${UserItemDao.Properties.Seq.columnName},
        user.${UserItemDao.Properties.PhoneNumber.columnName}
    FROM
        USER_ITEM as user
    JOIN
        COMBINED_CONTACT as contact
    ON
        contactUserId == userId
    """

/**
 * Refers to the contact alias, so it only fits after a query that defines contact, such as
 * VEON_USER_SELECTION. As an inner join it drops users with no phone-book entry.
 */
private val INTERNAL_CONTACT_JOIN = """
        JOIN
            INTERNAL_CONTACT as internal
        ON
            internal.${InternalContactDao.Properties.Id.columnName} == contact.${CombinedContactDao.Properties.InternalContactId.columnName}
    """

/**
 * DISTINCT collapses the identical rows that appear when one internal contact has several
 * INTERNAL_CONTACT_RAW rows. Without it, such a contact would be listed once per raw row.
 */
private val INTERNAL_USER_SELECTION = """
    SELECT DISTINCT
        contact.${CombinedContactDao.Properties.DisplayName.columnName},
        contact.${CombinedContactDao.Properties.FirstName.columnName} as contactFirstName,
        contact.${CombinedContactDao.Properties.LastName.columnName} as contactLastName,
        internal.${InternalContactDao.Properties.LookupKey.columnName},
        internal.${InternalContactDao.Properties.Id.columnName} as internalId,
        internal.${InternalContactDao.Properties.FirstName.columnName} as internalFirstName,
        internal.${InternalContactDao.Properties.LastName.columnName} as internalLastName,
        internal.${InternalContactDao.Properties.PhotoUri.columnName}
    FROM
        INTERNAL_CONTACT_RAW as raw
    JOIN
        INTERNAL_CONTACT as internal
    ON
        internalId == raw.${InternalContactRawDao.Properties.InternalContactId.columnName}
    JOIN
        COMBINED_CONTACT as contact
    ON
        contact.${CombinedContactDao.Properties.InternalContactId.columnName} == internalId
    """

/**
 * Counts users whose UserState is 1 and whose Active is NULL. Both inner joins must match, so the
 * user needs a combined contact that also links to a phone contact.
 */
private val FRIEND_COUNTER_QUERY = """
    SELECT
        count(*)
    FROM
        USER_ITEM as user
    JOIN
        COMBINED_CONTACT as contact
    ON
        contact.${CombinedContactDao.Properties.UserId.columnName} == user.${UserItemDao.Properties.Id.columnName}
    JOIN
        INTERNAL_CONTACT as internal
    ON
        internal.${InternalContactDao.Properties.Id.columnName} == contact.${CombinedContactDao.Properties.InternalContactId.columnName}
    WHERE
        ${UserItemDao.Properties.UserState.columnName} = 1
        AND ${UserItemDao.Properties.Active.columnName} IS NULL
    """

/**
 * These functions expose the private query strings to the rest of the module.
 */
internal fun getVeonUserSelection(): String = VEON_USER_SELECTION

internal fun getInternalContactJoin(): String = INTERNAL_CONTACT_JOIN

internal fun getInternalUserSelection(): String = INTERNAL_USER_SELECTION

internal fun getFriendCounterQuery(): String = FRIEND_COUNTER_QUERY

/**
 * Maps the row the cursor is on now, and the caller must position it first. Names come from the
 * contact first, then the user, then an empty string.
 */
internal fun Cursor.toVeonUserSummary(): UserSummary {
    val firstName = getString("contactFirstName") ?: getString("userFirstName") ?: ""
    val position = getInt(UserItemDao.Properties.UserState.columnName)
    // Any value above zero counts as allowed.
    val isLastSeenShown = getShort(UserItemDao.Properties.PrefLastSeen.columnName) > 0
    // Online state and last seen are only exposed when the user allows it
    val isActive = getShort(UserItemDao.Properties.IsOnline.columnName) > 0 && isLastSeenShown
    // The Seq column serves as the hash. A NULL becomes an empty string, and that same string
    // feeds both the avatar variant and the hash field.
    val phoneHash = if (!isNull(UserItemDao.Properties.Seq.columnName)) getString(UserItemDao.Properties.Seq.columnName) ?: "" else ""
    val avatarId = getLong("userId")
    // firstName may be empty here when neither name column has a value.
    val avatarParams = AvatarUtils.getAvatarParams(AvatarUtils.getFirstLetter(firstName), AvatarUtils.getVariant(phoneHash), phoneHash, true)
    // Without a contact display name, the user's first and last names are joined with a space by
    // joinNonEmptyStrings.
    val displayName = getString(CombinedContactDao.Properties.DisplayName.columnName) ?: joinNonEmptyStrings(" ",
            getString("userFirstName"),
            getString("userLastName")
    )
    val secondName = getString("contactLastName") ?: getString("userLastName") ?: ""
    // A hidden last-seen preference gives null rather than the stored time.
    val lastSeen = if (isLastSeenShown) getLong(UserItemDao.Properties.LastSeen.columnName) else null
    // A missing Active value marks an active VEON user
    val registrationTimestamp = if (isNull(UserItemDao.Properties.Active.columnName)) UserStatus.ACTIVE_VEON else UserStatus.INACTIVE_VEON
    // Maps UserState 4 to ASSISTANCE, 5 to MERCHANT and 3 to BLOCKED. Every other value, including
    // the 1 that the friend counter counts, maps to FRIEND.
    val userType = when (position) {
        4 -> UserType.ASSISTANCE
        5 -> UserType.MERCHANT
        3 -> UserType.BLOCKED
        else -> UserType.FRIEND
    }

    // The id is the USER_ITEM id, the same one aliased as userId. A NULL phone number becomes an
    // empty string.
    return UserSummary(
            id = avatarId,
            displayName = displayName,
            firstName = firstName,
            secondName = secondName,
            avatar = avatarParams,
            isOnline = isActive,
            position = position,
            lastSeenTimestamp = lastSeen,
            registrationTimestamp = registrationTimestamp,
            hash = phoneHash,
            userType = userType,
            phone = getString(UserItemDao.Properties.PhoneNumber.columnName) ?: ""
    )
}

/**
 * Reads a row of INTERNAL_USER_SELECTION: a phone contact with no VEON account. Contact names win
 * over the phone book's own, and the avatar is the phone contact's photo or its first letter.
 */
internal fun Cursor.toInternalUserSummary(): UserSummary {
    val internalId = getLong("internalId")
    val firstName = getString("contactFirstName") ?: getString("internalFirstName") ?: ""
    val secondName = getString("contactLastName") ?: getString("internalLastName") ?: ""
    val displayName = getString(CombinedContactDao.Properties.DisplayName.columnName) ?: joinNonEmptyStrings(" ",
            getString("internalFirstName"),
            getString("internalLastName")
    )
    // The lookup key becomes the summary's hash, with an empty string when the column is NULL.
    val lookupKey = getString(InternalContactDao.Properties.LookupKey.columnName) ?: ""
    // The photo URI may be null. Unlike the VEON mapper, the letter comes from displayName and the
    // variant from internalId.
    val avatarParams = AvatarRequest(
            getString(InternalContactDao.Properties.PhotoUri.columnName),
            AvatarUtils.getFirstLetter(displayName),
            AvatarUtils.getVariant(internalId)
    )

    // Fixed values mark a contact with no account: offline, position 0, no last-seen time and
    // INACTIVE_VEON. Phone is not passed here.
    return UserSummary(
            id = internalId,
            displayName = displayName,
            firstName = firstName,
            secondName = secondName,
            avatar = avatarParams,
            isOnline = false,
            position = 0,
            lastSeenTimestamp = null,
            registrationTimestamp = UserStatus.INACTIVE_VEON,
            hash = lookupKey,
            userType = UserType.NON_VEON
    )
}
