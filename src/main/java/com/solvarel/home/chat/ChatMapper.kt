/*
 * Turns chat data from three sources into the view models for the chat list: XMPP conversations,
 * legacy channels with their daily offers, and stored chat index entries. Each public extension
 * builds one model. For index entries it picks the sender from the given users, resolves an
 * avatar, and derives online, typing and muted flags. The preview text and the title come from
 * private helpers. The preview depends on the numeric message type, and add or remove events read
 * the affected user's id from the message text.
 */
package com.solvarel.home.chat

import android.content.Context
import com.solrevik.button.utils.AvatarPathBuilder
import com.solrevik.button.utils.TextFormatUtils
import com.solvarel.content.model.business.legacy.ChannelSummary
import com.solvarel.content.model.business.legacy.OfferSummary
import com.solvarel.home.chat.bl.XmppChatData
import com.solvarel.repositories.entities.ChatIndexSummary
import com.solvarel.repositories.entities.MessageType
import com.solvarel.repositories.entities.UserSummary
import com.solvarel.utils.avatars.AvatarParams
import com.solvarel.utils.avatars.AvatarUrl
import com.solvarel.utils.emptyToNull
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger
import com.jaldatro.veon.sdk.utils.HtmlUtils
import java.util.Date

/**
 * Every XMPP conversation is marked personal, not own, offline, unmuted and not swipeable, with
 * text type and status 0. The sender name is always the main user's first name. A null last
 * message becomes an empty string, and the timestamp is passed straight to Date, so it must be
 * epoch milliseconds.
 */
fun XmppChatData.toChatSummaryViewModel(context: Context, mainUser: UserSummary): ChatIndexViewModel {
    return ChatViewModel(
            chatId = this.chatId,
            name = this.getDisplayName(context),
            isPersonal = true,
            status = 0,
            isOwn = false,
            senderName = mainUser.firstName,
            messageType = MessageType.TYPE_TEXT.ordinal,
            text = this.conversation.lastMessageText ?: "",
            isSenderOnline = false,
            isMuted = false,
            avatar = this.avatar,
            date = Date(this.conversation.lastMessageTimestamp),
            unreadCount = this.conversation.unreadCount,
            isSwipeEnabled = false
    )
}

/**
 * A non-empty subject wins. Otherwise the title is used, unless emptyToNull yields null, in which
 * case the unnamed-conversation string is shown.
 */
private fun XmppChatData.getDisplayName(context: Context): String {
    return if (conversation.subject.isEmpty()) {
        this.title.emptyToNull()
                ?: context.getString(R.string.unnamed_conversation)
    } else this.conversation.subject
}

fun ChannelSummary.toChannelViewModel(dailyOffers: List<OfferSummary>?): ChatIndexViewModel {
    // Only channels of type 8 are accepted; any other type throws IllegalArgumentException. For
    // type 8, a null dailyOffers makes the !! throw NullPointerException.
    require(this.type == 8) { "Unknown type of channel: $this" }
    return this.toDailyStoriesViewModel(dailyOffers!!)
}

/**
 * The count is fixed at 0, and each offer becomes one child, in list order.
 */
private fun ChannelSummary.toDailyStoriesViewModel(dailyOffers: List<OfferSummary>): DailyStoriesViewModel =
        DailyStoriesViewModel(
                id = this.id,
                title = this.title,
                subtitle = this.description,
                count = 0,
                date = Date(this.date),
                avatar = this.image,
                children = dailyOffers.map { it.toDailyOfferViewModel() }
        )

/**
 * When description is null, the offer's text is used instead.
 */
private fun OfferSummary.toDailyOfferViewModel(): OfferViewModel = OfferViewModel(
        this.id,
        this.title,
        this.image,
        this.description ?: this.text,
        this.offerId,
        null,
        null,
        this.videoUrl
)

fun ChatIndexSummary.toChatSummaryViewModel(context: Context,
                                            mainUser: UserSummary,
                                            users: List<UserSummary>,
                                            sharedUserForChat: UserSummary?,
                                            addedDeletedUserForChat: UserSummary?,
                                            defaultMediaBucket: String?): ChatSummaryViewModel {
    // If no user matches senderId, the main user is treated as the sender, so its first name and
    // online state are shown.
    val sender = users.firstOrNull { it.id == senderId } ?: mainUser

    // A group with at least one user takes the first user's avatar. Otherwise the path is built
    // from avatarName plus "_preview", using avatarDefault as the bucket and defaultMediaBucket
    // only when avatarDefault is null. A null avatarName gives AvatarUrl(null).
    val avatar: AvatarParams = if (isGroup && users.isNotEmpty()) {
        users[0].avatar
    } else {
        val avatarWithPreview = if (avatarName != null) {
            val bucket = if (avatarDefault != null) avatarDefault else defaultMediaBucket
            AvatarPathBuilder.build(bucket, "${avatarName}_preview").toString()
        } else {
            null
        }
        AvatarUrl(avatarWithPreview)
    }

    val isPersonal = this.senderId == mainUser.id
    val isOnline = sender.isOnline && sender.isActive
    // This is true only while now has not passed typingUntil. For example, with typingUntil 5000
    // ms ahead, now minus typingUntil is -5000, which is at most 0, so it is true. A null
    // typingUntil gives false.
    val isSwipeEnabled = if (this.typingUntil != null) System.currentTimeMillis() - this.typingUntil <= 0 else false
    // The last argument is true while muted is at or after the current time in milliseconds.
    return ChatSummaryViewModelImpl(
            this.chatId,
            getChatTitleForUsers(context, users),
            this.isGroup,
            this.unreadCount,
            isPersonal,
            sender.firstName,
            this.type,
            getMessageText(context, mainUser.id, sharedUserForChat, addedDeletedUserForChat, sender),
            isOnline,
            isSwipeEnabled,
            avatar,
            Date(this.date),
            this.status,
            true,
            this.muted - System.currentTimeMillis() >= 0
    )
}

private fun ChatIndexSummary.getMessageText(context: Context,
                                            mainUserId: Long,
                                            sharedUserForChat: UserSummary?,
                                            addedDeletedUserForChat: UserSummary?,
                                            sender: UserSummary): String {
    // Types 0, 5 and 14 show the message text itself
    if (type != 0 && type !in listOf(5, 14)) {
        // isMyOwn selects first-person wording, but only for types 8 and 16.
        val isMyOwn = mainUserId == this.senderId
        return when (type) {
            1 -> context.getString(R.string.common_picture)
            2 -> context.getString(R.string.common_video)
            3 -> context.getString(R.string.voice_message)
            // A missing shared user falls back to the unknown string.
            4 -> sharedUserForChat?.name ?: context.getString(R.string.common_unknown)
            21 -> context.getString(R.string.common_sticker)
            7 -> getAddKickText(context, true, mainUserId, addedDeletedUserForChat)
            // The leave strings get an empty string as their format argument.
            8 -> context.getString(if (isMyOwn) R.string.you_leaved_group else R.string.leaved_group, "")
            9 -> context.getString(R.string.common_typing)
            10 -> getAddKickText(context, false, mainUserId, addedDeletedUserForChat)
            15 -> context.getString(R.string.common_gif)
            16 -> if (isMyOwn) context.getString(R.string.you_have_shared_story)
                else String.format(context.getString(R.string.has_shared_story), if (isGroup) sender.firstName else "")
            else -> {
                // Unlisted types log a warning and give an empty preview.
                Logger.warn("getMessageText: empty for type $type")
                ""
            }
        }
    } else {
        // HTML text is reduced to plain text. Otherwise a null text becomes an empty string.
        return if (TextFormatUtils.containsHtml(this.text)) HtmlUtils.fromHtmlSafe(this.text).toString() else this.text ?: ""
    }
}

private fun ChatIndexSummary.getAddKickText(context: Context,
                                            add: Boolean,
                                            mainUserId: Long,
                                            addedDeletedUserForChat: UserSummary?): String {
    // Only types 7 and 10 are valid here; any other type throws IllegalStateException.
    check(type == 7 || type == 10) { "Valid only for added to/ removed from messages, was: $this" }
    // The text must hold the affected user's id as a decimal number; toLong throws
    // NumberFormatException otherwise.
    val userId = this.text ?: throw IllegalStateException("Text should contain added/removed user id, was null")
    // When the affected user is the main user, the "you" form is used. Otherwise the supplied
    // user's name is shown, or the unknown string if that user is null.
    val addDelUser = if (mainUserId == userId.toLong()) context.getString(R.string.you_gen)
    else addedDeletedUserForChat?.name ?: context.getString(R.string.common_unknown)

    // When the main user sent the event, the first-person string takes one argument. Otherwise an
    // empty string fills the first argument and the affected user the second.
    return if (mainUserId == this.senderId) {
        context.getString(if (add) R.string.you_added_to_group1 else R.string.you_kicked_from_group, addDelUser)
    } else {
        context.getString(if (add) R.string.added_to_group1 else R.string.kicked_from_group, "", addDelUser)
    }
}

private fun ChatIndexSummary.getChatTitleForUsers(context: Context, users: List<UserSummary>): String {
    // A non-empty stored name always wins over names derived from the users.
    if (!name.isNullOrEmpty()) {
        return this.name!!
    }
    // Zero users give the empty-conversation string and one user gives that user's name. More
    // users give their first names joined with ", ", for example "Ann, Bob".
    when (users.size) {
        0 -> return context.getString(R.string.empty_conversation)
        1 -> return users[0].name
        else -> return users.joinToString(", ", transform = { it.firstName })
    }
}
