/*
 * Maps a UserSummary to a friend row model with an optional selection state, or to a
 * blocked-contact row model, and derives the display name the same way in both.
 */
package com.solvarel.common.mappers

import com.solvarel.common.SelectionType
import com.solvarel.common.text.joinNonEmptyStrings
import com.solvarel.home.contacts.BlockedContactViewModel
import com.solvarel.home.contacts.ContactType
import com.solvarel.home.contacts.FriendViewModel
import com.solvarel.repositories.entities.UserSummary

fun UserSummary.toViewContactModel(selection: Set<Long>? = null): FriendViewModel {
    // A null selection hides selection; otherwise membership of id decides, so id 7 in {7, 9}
    // gives IS_SELECTED.
    val selectionType = when {
        selection == null -> SelectionType.SELECTION_NOT_VISIBLE
        selection.contains(id) -> SelectionType.IS_SELECTED
        else -> SelectionType.NOT_SELECTED
    }
    // Name is the alias if non-empty, else first and last name passed to joinNonEmptyStrings with
    // a space, then trimmed, so an alias of only spaces yields an empty name.
    return FriendViewModel(
        id = id,
        avatarId = avatarId,
        contactType = ContactType.FRIEND,
        isContact = isContact,
        selectionType = selectionType,
        name = (if (alias.isNotEmpty()) alias else joinNonEmptyStrings(" ", firstName, lastName)).trim(),
        isActive = isActive,
        lastName = lastName
    )
}

fun UserSummary.toBlockedContactViewModel(): BlockedContactViewModel {
    return BlockedContactViewModel(
        id = id,
        avatarId = avatarId,
        contactType = ContactType.BLOCKED,
        isContact = isContact,
        name = (if (alias.isNotEmpty()) alias else joinNonEmptyStrings(" ", firstName, lastName)).trim()
    )
}
