/*
 * Extension functions that turn search results, chat summaries and user summaries into the view
 * models shown in search and sharing lists. Selection comes from a set of ids. Times go through
 * DateFormatter2, and a null result becomes an empty string. Contact results are mapped by their
 * concrete subtype into connected, blocked or non-Veon contact view models.
 */
package com.solvarel.sharing.common

import android.content.Context
import android.text.format.DateFormat
import com.solrevik.button.utils.DateFormatter2
import com.solvarel.common.SelectionType
import com.solvarel.home.chat.LegacyChatSummaryViewModel
import com.solvarel.repositories.entities.UserSummary
import com.solvarel.search.models.BaseContactSearchResult
import com.solvarel.search.models.BaseContactSearchViewModel
import com.solvarel.search.models.BlockedContactViewModel
import com.solvarel.search.models.BlockedUserSearchResult
import com.solvarel.search.models.ConnectedContactViewModel
import com.solvarel.search.models.ContactSearchResult
import com.solvarel.search.models.ConversationMemberSearchResult
import com.solvarel.search.models.ConversationSearchResult
import com.solvarel.search.models.ConversationViewModel
import com.solvarel.search.models.IgnoredSearchResult
import com.solvarel.search.models.InvitedContactSearchResult
import com.solvarel.search.models.MessageSearchResult
import com.solvarel.search.models.NonVeonContactViewModel
import com.solvarel.sharing.multisharing.ConversationType
import com.solvarel.utils.avatars.AvatarUrl
import com.solvarel.veon.russia.R
import java.util.Date

/**
 * The item is marked selected only when its id is in the given set, and its type is always
 * CONVERSATION.
 */
fun LegacyChatSummaryViewModel.toSearchViewModel(selection: Set<Long>): SearchViewModel {
    return SearchViewModel(
        id, name, ConversationType.CONVERSATION, avatarParams,
        if (selection.contains(id)) SelectionType.IS_SELECTED else SelectionType.NOT_SELECTED
    )
}

fun UserSummary.toSearchViewModel(selection: Set<Long>, isInternal: Boolean = false): SearchViewModel {
    // isInternal defaults to false, so callers that omit it get VEON_CONTACT.
    val type = if (isInternal) ConversationType.INTERNAL_CONTACT else ConversationType.VEON_CONTACT
    return SearchViewModel(
        id, name, type, avatarParams, if (selection.contains(id)) SelectionType.IS_SELECTED else SelectionType.NOT_SELECTED
    )
}

/**
 * Message hits are flagged as non-member results from the first input, with no title fallback and
 * no avatar filtering.
 */
fun MessageSearchResult.toMessageSearchViewModel(context: Context): ConversationViewModel = ConversationViewModel(
    id, name, avatarParams, subtitle, DateFormatter2.formatTimeWithOffset(context, timestamp) ?: "", keyword,
    isMember = false, isSearchResultFromFirstInput = true, sortKey = sortKey
)

fun ConversationMemberSearchResult.toConversationMemberSearchViewModel(context: Context): ConversationViewModel {
    // An avatar URL without an address is dropped so the placeholder avatar is shown
    val shownAvatarParams = avatarParams.takeIf { it !is AvatarUrl || !it.url.isNullOrEmpty() }
    // A null or empty title is shown as "...", and member hits are flagged isMember but not from
    // the first input.
    return ConversationViewModel(
        id, name, shownAvatarParams, title.takeIf { !it.isNullOrEmpty() }
            ?: "...", DateFormatter2.formatTimeWithOffset(context, timestamp) ?: "", keyword,
        isMember = true, isSearchResultFromFirstInput = false, sortKey = sortKey
    )
}

fun ConversationSearchResult.toConversationSearchViewModel(context: Context): ConversationViewModel {
    // This uses the same rule as member results: an AvatarUrl with a null or empty url becomes
    // null, and other avatar params pass through.
    val shownAvatarParams = avatarParams.takeIf { it !is AvatarUrl || !it.url.isNullOrEmpty() }
    // The subtitle is the localized members label, a colon and the count, so a count of 5 gives
    // the label followed by ":5".
    return ConversationViewModel(
        id, name, shownAvatarParams, context.getString(R.string.common_members) + ":" + memberCount,
        DateFormatter2.formatTimeWithOffset(context, timestamp) ?: "", keyword,
        isMember = false, isSearchResultFromFirstInput = true, sortKey = sortKey
    )
}

fun BaseContactSearchResult.toContactSearchViewModel(context: Context): BaseContactSearchViewModel {

    // The device's time format is read once and passed to the last-seen formatting below.
    val timeFormat = DateFormat.getTimeFormat(context)
    // The when has no else branch, so a new result subtype needs its own branch here.
    return when (this@toContactSearchViewModel) {
        is ContactSearchResult -> {
            val statusString = if (isOnline) {
                context.getString(R.string.common_online)
            } else {
                // A null, zero or negative lastSeen shows the unknown text. A positive value is
                // read as epoch milliseconds by Date.
                val lastSeenString = if (lastSeen != null && lastSeen!! > 0)
                    DateFormatter2.formatMessageTime(context, Date(lastSeen!!), timeFormat)
                else
                    context.getString(R.string.common_unknown)
                // The chosen time or unknown text fills the placeholder of the last_seen string.
                context.getString(R.string.last_seen, lastSeenString)
            }

            // Connected contacts carry both the status text and the raw online flag.
            ConnectedContactViewModel(
                id,
                name,
                avatarParams,
                subtitle,
                keyword, statusString, isOnline
            )
        }
        is BlockedUserSearchResult -> BlockedContactViewModel(
            id, name,
            avatarParams, subtitle, keyword
        )
        is InvitedContactSearchResult -> NonVeonContactViewModel(
            id, name, avatarParams, "",
            context.getString(R.string.search_contact_item_non_veon_text),
            keyword
        )
        is IgnoredSearchResult -> throw IllegalStateException("This should be ignored and not passed to presenter")
    }
}
