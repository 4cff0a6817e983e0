/*
 * Maps a contact to avatar params. A registered user gets a letter avatar keyed by seq, named by
 * the local contact when there is one. Otherwise the result is an AvatarRequest with a
 * phone-contact photo URI if a local contact exists, or a null URI if not.
 */
@file:JvmName("AvatarParamsKt")

package com.solvarel.utils.avatars

import com.solrevik.button.db.model.CombinedContact

fun CombinedContact.getAvatarParams(): AvatarParams {
    val user = this.user
    val localContactId = this.contact2Id
    // contact2 counts as a local contact only when contact2Id is set.
    val localContact = if (localContactId != null) this.contact2 else null
    if (user != null) {
        val fullName = if (localContact == null) user.name else localContact.name
        return AvatarUtils.getAvatarParams(
            AvatarUtils.getFirstLetter(fullName),
            AvatarUtils.getVariant(user.seq),
            user.seq ?: ""
        )
    }
    val contact = this.contact2
    // A null contactId becomes 0, not the -1 that getLocalAvatarUri turns into an empty string, so
    // a photo URI is still built.
    return localContact?.let {
        AvatarRequest(
            AvatarUtils.getLocalAvatarUri(it.contactId ?: 0L),
            AvatarUtils.getFirstLetter(contact.name),
            AvatarUtils.getVariant(contact.id)
        )
    } ?: AvatarRequest(
        null,
        AvatarUtils.getFirstLetter(contact.name),
        AvatarUtils.getVariant(contact.id)
    )

}
