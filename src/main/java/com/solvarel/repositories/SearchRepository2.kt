/*
 * Builds the raw SQL behind chat and contact search and turns each returned Cursor row into a
 * typed search result. Every sub-query selects the same fifteen aliased columns in the same order:
 * a literal Type tag, then conversation, avatar, message, user and Data2 columns, with null where
 * a source has no value. Because the columns line up, the sub-queries can be joined with union,
 * which also drops rows that are identical in every column. Positional placeholders are numbered
 * in textual order across a union, so SEARCH_ALL_CHAT_DATA_QUERY takes eight arguments and
 * SEARCH_ALL_CONTACTS_QUERY takes twelve. toSearchResult reads the Type tag of a row and hands the
 * row to one private mapper, and the mappers read columns by alias, so renaming an alias in a
 * query means renaming it in the mappers as well.
 */
package com.solvarel.repositories

import android.database.Cursor
import com.solrevik.button.db.model.dao.CombinedContactDao
import com.solrevik.button.db.model.dao.ConversationItemDao
import com.solrevik.button.db.model.dao.ConversationUserItemDao
import com.solrevik.button.db.model.dao.InternalContactDao
import com.solrevik.button.db.model.dao.MessageItemDao
import com.solrevik.button.db.model.dao.UserItemDao
import com.solrevik.button.utils.AvatarPathBuilder
import com.solvarel.common.android.view.getInt
import com.solvarel.common.android.view.getLong
import com.solvarel.common.android.view.getString
import com.solvarel.common.text.joinNonEmptyStrings
import com.solvarel.repositories.entities.UserType
import com.solvarel.search.models.BaseContactSearchResult
import com.solvarel.search.models.BaseConversationSearchResult
import com.solvarel.search.models.BaseSearchResult
import com.solvarel.search.models.BlockedUserSearchResult
import com.solvarel.search.models.ContactSearchResult
import com.solvarel.search.models.ConversationMemberSearchResult
import com.solvarel.search.models.ConversationSearchResult
import com.solvarel.search.models.IgnoredSearchResult
import com.solvarel.search.models.InvitedContactSearchResult
import com.solvarel.search.models.MessageSearchResult
import com.solvarel.utils.avatars.AvatarUrl
import com.solvarel.utils.avatars.AvatarUtils

/**
 * Matches message bodies. Both placeholders bind to the same column, so the caller passes two
 * patterns per column, in order. Every conversation member is joined and the rows are grouped by
 * message, so the user columns name one member of the conversation and are not tied to the message
 * itself.
 */
private val SEARCH_MESSAGES_QUERY = """
    select
        'message'
            as 'Type',
        message.${MessageItemDao.Properties.ConversationId.columnName}
            as 'ConversationId',
        conversation.${ConversationItemDao.Properties.DisplayName.columnName}
            as 'DisplayName',
        conversation.${ConversationItemDao.Properties.ExternalAvatarId.columnName}
            as 'ExternalAvatarId',
        conversation.${ConversationItemDao.Properties.AvatarBucket.columnName}
            as 'AvatarBucket',
        message.${MessageItemDao.Properties.Id.columnName}
            as 'MessageId',
        message.${MessageItemDao.Properties.Content.columnName}
            as 'MessageContent',
        message.${MessageItemDao.Properties.Timestamp.columnName}
            as 'Timestamp',
        user.${UserItemDao.Properties.Id.columnName}
            as 'UserId',
        user.${UserItemDao.Properties.FirstName.columnName}
            as 'FirstName',
        user.${UserItemDao.Properties.LastName.columnName}
            as 'LastName',
        user.${UserItemDao.Properties.State.columnName}
            as 'UserState',
        user.${UserItemDao.Properties.Seq.columnName}
            as 'UserSeq',
        user.${UserItemDao.Properties.IsOnline.columnName}
            as 'UserIsOnline',
        null
            as 'Data2'
    from MESSAGE_ITEM message
        join CONVERSATION_ITEM conversation
            on conversation.${ConversationItemDao.Properties.Id.columnName} = message.${MessageItemDao.Properties.ConversationId.columnName}
        join CONVERSATION_USER_ITEM conversationUser
	    	on conversation.${ConversationItemDao.Properties.Id.columnName} = conversationUser.${ConversationUserItemDao.Properties.ConversationId.columnName}
	    join USER_ITEM user
		    on conversationUser.${ConversationUserItemDao.Properties.UserId.columnName} = user.${UserItemDao.Properties.Id.columnName}

    where message.${MessageItemDao.Properties.Content.columnName} like ?
        or message.${MessageItemDao.Properties.Content.columnName} like ?
    group by message.${MessageItemDao.Properties.Id.columnName}
""".trimIndent()

/**
 * Matches conversations whose display name fits either of two patterns. The inner join keeps only
 * a message whose timestamp equals the conversation's last-message timestamp. A conversation with
 * no such message therefore yields no row, and a conversation with several messages at that
 * timestamp yields one row per message. All user columns are null, and Timestamp is the
 * conversation's value, not the message's.
 */
private val SEARCH_CONVERSATION_NAMES_QUERY = """
    select
        'conversation'
            as 'Type',
        conversation.${ConversationItemDao.Properties.Id.columnName}
            as 'ConversationId',
        conversation.${ConversationItemDao.Properties.DisplayName.columnName}
            as 'DisplayName',
        conversation.${ConversationItemDao.Properties.ExternalAvatarId.columnName}
            as 'ExternalAvatarId',
        conversation.${ConversationItemDao.Properties.AvatarBucket.columnName}
            as 'AvatarBucket',
        message.${MessageItemDao.Properties.Id.columnName}
            as 'MessageId',
        message.${MessageItemDao.Properties.Content.columnName}
            as 'MessageContent',
        conversation.${ConversationItemDao.Properties.LastMessageTimestamp.columnName}
            as 'Timestamp',
        null
            as 'UserId',
        null
            as 'FirstName',
        null
            as 'LastName',
        null
            as 'UserState',
        null
            as 'UserSeq',
        null
            as 'UserIsOnline',
        null
            as 'Data2'
    from CONVERSATION_ITEM conversation
        join MESSAGE_ITEM message
            on conversation.${ConversationItemDao.Properties.Id.columnName} = message.${MessageItemDao.Properties.ConversationId.columnName}
                and conversation.${ConversationItemDao.Properties.LastMessageTimestamp.columnName} = message.${MessageItemDao.Properties.Timestamp.columnName}
    where conversation.${ConversationItemDao.Properties.DisplayName.columnName} like ?
        or conversation.${ConversationItemDao.Properties.DisplayName.columnName} like ?
""".trimIndent()

/**
 * Matches conversations through their members. The four placeholders take the first-name pattern
 * pair, then the last-name pattern pair. There is no group by, so a conversation yields one row
 * for each member whose name matches. MessageId and MessageContent come from the same last-message
 * join as the names query, so they describe the latest message, not anything the member wrote.
 */
private val SEARCH_CONVERSATION_MEMBERS_QUERY = """
    select
        'conversationMember'
            as 'Type',
        conversation.${ConversationItemDao.Properties.Id.columnName}
            as 'ConversationId',
        conversation.${ConversationItemDao.Properties.DisplayName.columnName}
            as 'DisplayName',
        conversation.${ConversationItemDao.Properties.ExternalAvatarId.columnName}
            as 'ExternalAvatarId',
        conversation.${ConversationItemDao.Properties.AvatarBucket.columnName}
            as 'AvatarBucket',
        message.${MessageItemDao.Properties.Id.columnName}
            as 'MessageId',
        message.${MessageItemDao.Properties.Content.columnName}
            as 'MessageContent',
        conversation.${ConversationItemDao.Properties.LastMessageTimestamp.columnName}
            as 'Timestamp',
        user.${UserItemDao.Properties.Id.columnName}
            as 'UserId',
        user.${UserItemDao.Properties.FirstName.columnName}
            as 'FirstName',
        user.${UserItemDao.Properties.LastName.columnName}
            as 'LastName',
        user.${UserItemDao.Properties.State.columnName}
            as 'UserState',
        user.${UserItemDao.Properties.Seq.columnName}
            as 'UserSeq',
        user.${UserItemDao.Properties.IsOnline.columnName}
            as 'UserIsOnline',
        null
            as 'Data2'
    from CONVERSATION_ITEM conversation
        join CONVERSATION_USER_ITEM conversationUser
	    	on conversation.${ConversationItemDao.Properties.Id.columnName} = conversationUser.${ConversationUserItemDao.Properties.ConversationId.columnName}
	    join USER_ITEM user
		    on conversationUser.${ConversationUserItemDao.Properties.UserId.columnName} = user.${UserItemDao.Properties.Id.columnName}
        join MESSAGE_ITEM message
            on conversation.${ConversationItemDao.Properties.Id.columnName} = message.${MessageItemDao.Properties.ConversationId.columnName}
                and conversation.${ConversationItemDao.Properties.LastMessageTimestamp.columnName} = message.${MessageItemDao.Properties.Timestamp.columnName}
    where user.${UserItemDao.Properties.FirstName.columnName} like ?
        or user.${UserItemDao.Properties.FirstName.columnName} like ?
        or user.${UserItemDao.Properties.LastName.columnName} like ?
        or user.${UserItemDao.Properties.LastName.columnName} like ?
""".trimIndent()

// All combined queries select the same columns so their rows can be merged with union.
internal val SEARCH_ALL_CHAT_DATA_QUERY = """
    $SEARCH_MESSAGES_QUERY
     union 
    $SEARCH_CONVERSATION_NAMES_QUERY
     union 
    $SEARCH_CONVERSATION_MEMBERS_QUERY
""".trimIndent()

/**
 * Matches registered users who are linked to a combined contact that also has an internal contact.
 * It skips users with a DeletedAt value or a non-zero IsHidden flag. The six placeholders bind in
 * order to first name, last name and combined display name, two patterns each. Grouping by user id
 * keeps one row per user even when several combined contacts point to that user, and SQLite fills
 * the other columns from one of the grouped rows.
 */
private val SEARCH_VEON_CONTACTS_QUERY = """
    select
        'veonContact'
            as 'Type',
        null
            as 'ConversationId',
        combinedContact.${CombinedContactDao.Properties.DisplayName.columnName}
            as 'DisplayName',
        user.${UserItemDao.Properties.ExternalAvatarId.columnName}
            as 'ExternalAvatarId',
        user.${UserItemDao.Properties.AvatarBucket.columnName}
            as 'AvatarBucket',
        null
            as 'MessageId',
        null
            as 'MessageContent',
        user.${UserItemDao.Properties.Timestamp.columnName}
            as 'Timestamp',
        user.${UserItemDao.Properties.Id.columnName}
            as 'UserId',
        user.${UserItemDao.Properties.FirstName.columnName}
            as 'FirstName',
        user.${UserItemDao.Properties.LastName.columnName}
            as 'LastName',
        user.${UserItemDao.Properties.State.columnName}
            as 'UserState',
        user.${UserItemDao.Properties.Seq.columnName}
            as 'UserSeq',
        user.${UserItemDao.Properties.IsOnline.columnName}
            as 'UserIsOnline',
        null
            as 'Data2'
    from USER_ITEM user
        join COMBINED_CONTACT combinedContact
            on combinedContact.${CombinedContactDao.Properties.UserId.columnName} = user.${UserItemDao.Properties.Id.columnName}
        join INTERNAL_CONTACT as internalContact
            on combinedContact.${CombinedContactDao.Properties.InternalContactId.columnName} = internalContact.${InternalContactDao.Properties.Id.columnName}
    where user.${UserItemDao.Properties.DeletedAt.columnName} IS null
        and user.${UserItemDao.Properties.IsHidden.columnName} == 0
        and (
            user.${UserItemDao.Properties.FirstName.columnName} like ?
            or user.${UserItemDao.Properties.FirstName.columnName} like ?
            or user.${UserItemDao.Properties.LastName.columnName} like ?
            or user.${UserItemDao.Properties.LastName.columnName} like ?
            or combinedContact.${CombinedContactDao.Properties.DisplayName.columnName} like ?
            or combinedContact.${CombinedContactDao.Properties.DisplayName.columnName} like ?
        )
    group by user.${UserItemDao.Properties.Id.columnName}
""".trimIndent()

/**
 * Matches address-book entries whose combined contact has a null or non-positive UserId, using the
 * same six-placeholder order as the user query. Here UserId carries the internal contact's own id.
 * This is the only sub-query that selects a Data2 value, and its user-state columns and Timestamp
 * are null.
 */
private val SEARCH_INTERNAL_CONTACTS_QUERY = """
    select
        'internalContact'
            as 'Type',
        null
            as 'ConversationId',
        combinedContact.${CombinedContactDao.Properties.DisplayName.columnName}
            as 'DisplayName',
        null
            as 'ExternalAvatarId',
        null
            as 'AvatarBucket',
        null
            as 'MessageId',
        null
            as 'MessageContent',
        null
            as 'Timestamp',
        internalContact.${InternalContactDao.Properties.Id.columnName}
            as 'UserId',
        internalContact.${InternalContactDao.Properties.FirstName.columnName}
            as 'FirstName',
        internalContact.${InternalContactDao.Properties.LastName.columnName}
            as 'LastName',
        null
            as 'UserState',
        null
            as 'UserSeq',
        null
            as 'UserIsOnline',
        internalContact.${InternalContactDao.Properties.Data2.columnName}
            as 'Data2'
    from INTERNAL_CONTACT internalContact
        join COMBINED_CONTACT combinedContact
            on combinedContact.${CombinedContactDao.Properties.InternalContactId.columnName} = internalContact.${InternalContactDao.Properties.Id.columnName}
                and (
                    combinedContact.${CombinedContactDao.Properties.UserId.columnName} <= 0
                    or  combinedContact.${CombinedContactDao.Properties.UserId.columnName} is null
                )
    where internalContact.${InternalContactDao.Properties.FirstName.columnName} like ?
        or internalContact.${InternalContactDao.Properties.FirstName.columnName} like ?
        or internalContact.${InternalContactDao.Properties.LastName.columnName} like ?
        or internalContact.${InternalContactDao.Properties.LastName.columnName} like ?
        or combinedContact.${CombinedContactDao.Properties.DisplayName.columnName} like ?
        or combinedContact.${CombinedContactDao.Properties.DisplayName.columnName} like ?
    group by internalContact.${InternalContactDao.Properties.Id.columnName}
""".trimIndent()

/**
 * Union of registered-user and internal-contact matches. Bind twelve patterns, with the user
 * query's six first. Because the Type literals differ, a row from one half can never merge with a
 * row from the other.
 */
internal val SEARCH_ALL_CONTACTS_QUERY = """
    $SEARCH_VEON_CONTACTS_QUERY
     union 
    $SEARCH_INTERNAL_CONTACTS_QUERY
""".trimIndent()

/**
 * Sends each cursor row to the mapper for the sub-query that produced it, chosen by the row's Type
 * literal. Both contact tags go to one mapper, which reads the tag again. Any other value ends in
 * IllegalStateException, and so does a null tag, because every nullable equals comparison is then
 * false. A new sub-query therefore needs a branch here.
 */
internal fun Cursor.toSearchResult(searchQuery: String): BaseSearchResult {
    // This is the literal tag each sub-query selects, not a stored column.
    val type = getString("Type")

    return when {
        type.equals("message") -> toMessageSearchResult(searchQuery)
        type.equals("conversation") -> toConversationSearchResult(
            searchQuery
        )
        type.equals("conversationMember") -> toConversationMemberSearchResult(
            searchQuery
        )
        // veonContact and internalContact rows share one column layout, so they share a mapper
        // that tells them apart later.
        type.equals("internalContact") || type.equals(
            "veonContact"
        ) -> toContactSearchResult(searchQuery)
        else -> throw IllegalStateException(
            "An unhandled search result type $type was returned in SearchRepository"
        )
    }
}

private fun Cursor.toMessageSearchResult(searchQuery: String): MessageSearchResult {
    // Null names become empty strings, so the fallback join below never receives null.
    val firstName = getString("FirstName") ?: ""
    val lastName = getString("LastName") ?: ""
    // The conversation's own name wins when it is set. For example, a null DisplayName with
    // FirstName Ann and LastName Lee gives Ann Lee.
    val displayName =
        getString("DisplayName") ?: joinNonEmptyStrings(" ", firstName, lastName)
    val conversationId = getLong("ConversationId")
    // For message rows, Timestamp is the message's own time, not the conversation's last-message
    // time.
    val messageTimestamp = getLong("Timestamp")
    val messageId = getLong("MessageId")
    val messageBody = getString("MessageContent") ?: ""
    val userId = getLong("UserId")
    // Only an exact 1 counts as online; 0 or any other stored number gives false.
    val isUserOnline = getInt("UserIsOnline") == 1
    // The !! throws NullPointerException when the joined user's Seq is null. The member and
    // contact mappers fall back to an empty string instead.
    val userSeq = getString("UserSeq")!!

    // The avatar is generated from the first letter of the display name and a variant picked from
    // the seq.
    return MessageSearchResult(
        searchQuery = searchQuery,
        conversationId = conversationId,
        avatar = AvatarUtils.getAvatarParams(
            firstLetter = AvatarUtils.getFirstLetter(displayName),
            variant = AvatarUtils.getVariant(userSeq),
            seq = userSeq
        ),
        displayName = displayName,
        messageId = messageId,
        lastMessage = messageBody,
        timestamp = messageTimestamp,
        userId = userId,
        isOnline = isUserOnline
    )
}

/**
 * Maps a row from the conversation-name sub-query. The avatar is the conversation's uploaded image
 * when it has an ExternalAvatarId, and Timestamp is the conversation's last-message time.
 */
private fun Cursor.toConversationSearchResult(searchQuery: String): ConversationSearchResult {
    val firstName = getString("FirstName") ?: ""
    val lastName = getString("LastName") ?: ""
    val displayName =
        getString("DisplayName") ?: joinNonEmptyStrings(" ", firstName, lastName)
    val conversationId = getLong("ConversationId")
    val messageTimestamp = getLong("Timestamp")
    // Both values come from CONVERSATION_ITEM, and a null bucket is passed on exactly as read.
    val externalAvatarId = getString("ExternalAvatarId")
    val avatarBucket = getString("AvatarBucket")
    val messageId = getLong("MessageId")
    val messageBody = getString("MessageContent") ?: ""

    // When externalAvatarId is null, the AvatarUrl wraps null instead of a path.
    return ConversationSearchResult(
        searchQuery = searchQuery,
        conversationId = conversationId,
        avatar = AvatarUrl(
            externalAvatarId?.let {
                // The preview image is requested by adding a suffix to the id: an id of abc
                // becomes abc_preview, placed under avatarBucket.
                AvatarPathBuilder.build(
                    avatarBucket,
                    "${externalAvatarId}_preview"
                ).toString()
            }
        ),
        displayName = displayName,
        timestamp = messageTimestamp,
        messageId = messageId,
        lastMessage = messageBody,
        isMultiChat = false
    )
}

/**
 * Maps a row from the member sub-query and picks the result type by whether the conversation has
 * its own name. A null name gives a ConversationSearchResult whose title and generated avatar come
 * from the matched member. A set name gives a ConversationMemberSearchResult that keeps the
 * conversation's title and image and reports the member separately.
 */
private fun Cursor.toConversationMemberSearchResult(searchQuery: String): BaseConversationSearchResult {
    val firstName = getString("FirstName") ?: ""
    val lastName = getString("LastName") ?: ""
    // Full name of the member whose first or last name matched; for example, Ann and Lee give Ann
    // Lee. It serves as the fallback title and as memberFullName.
    val searchedUserFullName = joinNonEmptyStrings(" ", firstName, lastName)
    val displayName = getString("DisplayName") ?: searchedUserFullName

    val conversationId = getLong("ConversationId")
    // The conversation's last-message time, taken from the query's Timestamp alias.
    val messageTimestamp = getLong("Timestamp")
    val externalAvatarId = getString("ExternalAvatarId")
    val avatarBucket = getString("AvatarBucket")
    val userId = getLong("UserId")
    val isUserOnline = getInt("UserIsOnline") == 1

    // DisplayName is read again because displayName above has already fallen back to the member's
    // name and is never null. Only the raw column shows whether the conversation is unnamed.
    val isSingleChat = getString("DisplayName") == null

    return if (isSingleChat) {
        // A null member Seq becomes an empty string, so the avatar helpers still receive a value.
        val userSeq = getString("UserSeq") ?: ""
        // These come from the conversation's latest message through the last-message join, not
        // from anything the member sent.
        val messageId = getLong("MessageId")
        val messageBody = getString("MessageContent") ?: ""
        // The avatar is generated from the member-derived title and the member's seq.
        val avatar = AvatarUtils.getAvatarParams(
            firstLetter = AvatarUtils.getFirstLetter(displayName),
            variant = AvatarUtils.getVariant(userSeq),
            seq = userSeq
        )
        // memberId and isMemberOnline carry the matched member's id and online flag.
        ConversationSearchResult(
            searchQuery = searchQuery,
            conversationId = conversationId,
            avatar = avatar,
            displayName = displayName,
            timestamp = messageTimestamp,
            messageId = messageId,
            lastMessage = messageBody,
            isMultiChat = true,
            memberId = userId,
            isMemberOnline = isUserOnline
        )
    } else {
        // Follows the same preview-path rule as toConversationSearchResult: a null
        // ExternalAvatarId gives an AvatarUrl that wraps null.
        val externalAvatarUrl = AvatarUrl(
            externalAvatarId?.let {
                AvatarPathBuilder.build(
                    avatarBucket,
                    "${externalAvatarId}_preview"
                ).toString()
            }
        )
        // The title stays the conversation's own name, while memberFullName holds the matched
        // member's name.
        ConversationMemberSearchResult(
            searchQuery = searchQuery,
            conversationId = conversationId,
            avatar = externalAvatarUrl,
            displayName = displayName,
            messageTimestamp = messageTimestamp,
            memberId = userId,
            memberFullName = searchedUserFullName,
            isMemberOnline = false
        )
    }
}

/**
 * Maps a row from either contact sub-query. Registered users fill the user columns. Internal
 * contacts leave UserState, UserSeq, UserIsOnline and Timestamp null and fill Data2 instead. The
 * result class follows from what UserTypeMapper.getUserType returns for the source tag, state and
 * Data2, and several types share one class.
 */
private fun Cursor.toContactSearchResult(searchQuery: String): BaseContactSearchResult {
    // Read again because both contact tags reach this mapper and the tag is an input to the type
    // mapping.
    val searchType = getString("Type")
    // Null for internal contacts; for registered users it is the Timestamp column of USER_ITEM.
    val messageTimestamp = getLong("Timestamp")
    val firstName = getString("FirstName") ?: ""
    val lastName = getString("LastName") ?: ""
    val displayName =
        getString("DisplayName") ?: joinNonEmptyStrings(" ", firstName, lastName)
    // For internalContact rows this is the internal contact's id, not a USER_ITEM id.
    val userId = getLong("UserId")
    val userState = getInt("UserState")
    // Only internal-contact rows select a Data2 value; registered-user rows select null.
    val data2 = getInt("Data2")
    // Internal contacts have no seq, so they get an empty string here.
    val userSeq = getString("UserSeq") ?: ""
    val isUserOnline = getInt("UserIsOnline") == 1
    // Every contact gets a generated avatar built from the first letter of its name and its seq.
    val avatar = AvatarUtils.getAvatarParams(
        firstLetter = AvatarUtils.getFirstLetter(displayName),
        variant = AvatarUtils.getVariant(userSeq),
        seq = userSeq
    )

    // This when returns a value and has no else branch, so the compiler requires a branch for
    // every UserType. Any new UserType value must be given a result here.
    return when (UserTypeMapper.getUserType(searchType.equals("veonContact"), userState, data2)) {
        // ASSISTANCE, MERCHANT and FRIEND all build the same ContactSearchResult with the full set
        // of fields.
        UserType.ASSISTANCE -> ContactSearchResult(
            searchQuery = searchQuery,
            userId = userId,
            displayName = displayName,
            avatar = avatar,
            userSeq = userSeq,
            isOnline = isUserOnline,
            timestamp = messageTimestamp
        )
        UserType.MERCHANT -> ContactSearchResult(
            searchQuery = searchQuery,
            userId = userId,
            displayName = displayName,
            avatar = avatar,
            userSeq = userSeq,
            isOnline = isUserOnline,
            timestamp = messageTimestamp
        )
        // Blocked users get their own result class but carry the same fields as an ordinary
        // contact.
        UserType.BLOCKED -> BlockedUserSearchResult(
            searchQuery = searchQuery,
            userId = userId,
            displayName = displayName,
            avatar = avatar,
            userSeq = userSeq,
            isOnline = isUserOnline,
            timestamp = messageTimestamp
        )
        UserType.FRIEND -> ContactSearchResult(
            searchQuery = searchQuery,
            userId = userId,
            displayName = displayName,
            avatar = avatar,
            userSeq = userSeq,
            isOnline = isUserOnline,
            timestamp = messageTimestamp
        )
        // Invited and non-registered contacts carry only id, name and avatar; seq, online state
        // and timestamp are not passed on.
        UserType.INVITED_CONTACT -> InvitedContactSearchResult(
            searchQuery = searchQuery,
            userId = userId,
            displayName = displayName,
            avatar = avatar
        )
        UserType.NON_VEON -> InvitedContactSearchResult(
            searchQuery = searchQuery,
            userId = userId,
            displayName = displayName,
            avatar = avatar
        )
        // UNKNOWN still produces a result, an IgnoredSearchResult with the full set of fields,
        // instead of throwing.
        UserType.UNKNOWN -> IgnoredSearchResult(
            searchQuery = searchQuery,
            userId = userId,
            displayName = displayName,
            avatar = avatar,
            userSeq = userSeq,
            isOnline = isUserOnline,
            timestamp = messageTimestamp
        )
    }
}
