package com.solvarel.sharing.common

import com.solvarel.common.SelectionType
import com.solvarel.sharing.multisharing.ConversationType
import com.solvarel.utils.avatars.AvatarParams

/**
 * A sharing target in the pick list: a conversation or a contact, with its selection state.
 * isInvited marks a phone contact already invited.
 */
data class SearchViewModel(
    val id: Long,
    val name: String,
    val type: ConversationType,
    val avatarUrl: AvatarParams?,
    val selectionType: SelectionType,
    val isInvited: Boolean = false
)
