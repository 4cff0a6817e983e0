package com.solvarel.search.models

import com.solvarel.utils.avatars.AvatarParams

/**
 * A found conversation or message. isMember marks a conversation found through a member's name.
 */
class ConversationViewModel(
    val id: Long,
    val name: String,
    val avatarParams: AvatarParams?,
    val description: String,
    val requestTime: String,
    val keyword: String,
    val isMember: Boolean,
    val isSearchResultFromFirstInput: Boolean,
    val sortKey: Long,
    val isOnline: Boolean = false
) : SearchViewModel() {

    val isTitleMatch: Boolean
        get() = keyword.isNotEmpty() && name.contains(keyword, ignoreCase = true)

    val isDescriptionMatch: Boolean
        get() = keyword.isNotEmpty() && description.contains(keyword, ignoreCase = true)
}
