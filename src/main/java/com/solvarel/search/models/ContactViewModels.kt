package com.solvarel.search.models

import com.solvarel.utils.avatars.AvatarParams

/**
 * A contact on the service; description is its online or last-seen status.
 */
class ConnectedContactViewModel(
    override val id: Long,
    override val name: String,
    override val avatarParams: AvatarParams,
    override val seq: String,
    override val keyword: String,
    val description: String?,
    val isOnline: Boolean
) : BaseContactSearchViewModel(id, name, seq, avatarParams, keyword)

class BlockedContactViewModel(
    override val id: Long,
    override val name: String,
    override val avatarParams: AvatarParams,
    override val seq: String,
    override val keyword: String
) : BaseContactSearchViewModel(id, name, seq, avatarParams, keyword)

/**
 * A phone contact not on the service, shown with an invite text.
 */
class NonVeonContactViewModel(
    override val id: Long,
    override val name: String,
    override val avatarParams: AvatarParams,
    override val seq: String,
    val text: String,
    override val keyword: String
) : BaseContactSearchViewModel(id, name, seq, avatarParams, keyword)
