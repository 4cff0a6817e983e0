@file:JvmName("AvatarParamsTypes")

package com.solvarel.utils.avatars

/**
 * What an avatar is drawn from. Glide loads each kind through AvatarParamsLoader or
 * JidAvatarParamsLoader, and AvatarUtils.getDefaultAvatar draws the placeholder for each kind.
 */
sealed class AvatarParams

/**
 * A user known by seq: the server avatar, else the first letter over the colour of variant.
 */
data class LetterAvatarParams(val seq: String,
                              val firstLetter: String,
                              val variant: Int,
                              val thumbnail: Boolean = true) : AvatarParams() {
    val fullName: String
        get() = firstLetter

    val text: Int
        get() = variant
}

/**
 * A phone contact: its photo uri, else the first letter over the colour of variant.
 */
data class AvatarRequest(val url: String?,
                         val firstLetter: String,
                         val variant: Int) : AvatarParams() {
    val text: Int
        get() = variant
}

typealias LocalAvatarParams = AvatarRequest

/**
 * An avatar at a url (group chats, search results); a null url shows the group placeholder.
 */
data class AvatarUrl(val url: String?) : AvatarParams()

/**
 * The user's own avatar on the profile screen; signature changes when the avatar is replaced.
 */
data class AvatarSource(val jid: String,
                        val thumbnail: Boolean,
                        val signature: String,
                        val avatarId: Int) : AvatarParams() {
    fun last2letters(): String = signature
}

typealias SelfJidAvatarParams = AvatarSource

/**
 * The user's own avatar on the edit screen, same data as AvatarSource.
 */
data class DefaultAvatarParams(val jid: String,
                               val thumbnail: Boolean,
                               val signature: String,
                               val avatarId: Int) : AvatarParams()

/**
 * An avatar known by jid (friends on the map, official accounts), drawn with the official
 * account mask; gray draws it greyed out.
 */
data class JidAvatarParams(val jid: String,
                           val firstLetter: String,
                           val avatarId: Int,
                           val gray: Boolean = false,
                           val thumbnail: Boolean = true,
                           val url: String? = null) : AvatarParams() {
    val variant: Int
        get() = avatarId
}

typealias JidAvatarParams2 = JidAvatarParams

typealias AvatarParams2 = JidAvatarParams

/**
 * The smiley shown where a seq has no avatar.
 */
data class FitAvatarParams(val seq: String, val thumbnail: Boolean = true) : AvatarParams()

/**
 * A letter avatar whose colour comes from the seq.
 */
data class SeqAvatarParams(val seq: String, val firstLetter: String) : AvatarParams()

/**
 * A letter avatar with its colour variant given.
 */
data class VariantAvatarParams(val firstLetter: String, val variant: Int) : AvatarParams()
