/*
 * Builds the chat toolbar model (avatar, title, subtitle, online flag) from a chat summary and its
 * participants. Direct chats with at least one participant take the avatar, subtitle and online
 * flag from the first participant. Other chats use the chat's own avatar and an empty subtitle.
 * The media bucket is read from global prefs once per convert call and passed in as the avatar
 * path fallback.
 */
package com.solvarel.chat.details.chat.viewmodels

import android.content.Context
import com.solrevik.button.utils.AvatarPathBuilder
import com.solrevik.button.utils.DateFormatter2
import com.solvarel.common.prefs.Prefs
import com.solvarel.repositories.entities.ChatSummary
import com.solvarel.repositories.entities.UserSummary
import com.solvarel.utils.avatars.AvatarParams
import com.solvarel.utils.avatars.AvatarUrl
import com.solvarel.veon.russia.R
import java.util.Date

class ToolbarViewModelConverterImpl(private val appContext: Context,
                                    private val globalPrefs: Prefs) : ToolbarViewModelConverter {

    override fun convert(chatSummary: ChatSummary, participants: List<UserSummary>): ToolbarViewModel {
        val bucket = globalPrefs.getString("MEDIA_BUCKET", null)
        return ToolbarViewModel(
                resolveAvatar(chatSummary, participants, bucket),
                buildTitle(chatSummary, appContext, participants),
                buildSubtitle(chatSummary, appContext, participants),
                isFirstParticipantOnline(chatSummary, participants))
    }
}

private fun isFirstParticipantOnline(chatSummary: ChatSummary, participants: List<UserSummary>): Boolean {
    // False for group chats and for an empty participant list, even if someone in the chat is
    // online.
    return if (chatSummary.isDirect && !participants.isEmpty()) participants[0].isOnline else false
}

private fun resolveAvatar(chatSummary: ChatSummary, participants: List<UserSummary>, mediaBucket: String?): AvatarParams {
    return if (chatSummary.isDirect && !participants.isEmpty()) {
        participants[0].avatar
    } else {
        // With no avatar name, the result is an AvatarUrl holding null.
        val avatarName = chatSummary.avatarName()
        val avatarUrl = AvatarUrl(if (avatarName != null)
            AvatarPathBuilder.build(
                    if (chatSummary.avatarPath == null) mediaBucket else chatSummary.avatarPath,
                    avatarName + "_preview").toString()
        else
            null)
        avatarUrl
    }
}

private fun buildTitle(chatSummary: ChatSummary, context: Context, participants: List<UserSummary>): String {
    val title = chatSummary.title
    // The chat title comes first. If it is empty, the participant count picks the fallback.
    return if (!title.isNullOrEmpty()) {
        title!!
    } else if (participants.size == 0) {
        context.getString(R.string.empty_conversation)
    } else if (participants.size == 1) {
        // A single participant gives their name, not their displayName.
        participants[0].name
    } else {
        // For example, participants shown as "Ann" and "Bo" give the title "Ann, Bo".
        participants.map { it.displayName }.joinToString(", ")
    }
}

private fun buildSubtitle(chatSummary: ChatSummary, context: Context, participants: List<UserSummary>): String {
    if (chatSummary.isDirect && !participants.isEmpty()) {
        return if (participants[0].isOnline) {
            context.getString(R.string.common_online)
        } else {
            // A null timestamp gives an empty subtitle. Zero or a negative value instead shows the
            // unknown text inside the last-seen string.
            val lastSeen = participants[0].lastSeenTimestamp
            if (lastSeen != null) {
                val timeFormat = android.text.format.DateFormat.getTimeFormat(context)
                val time = if (lastSeen > 0)
                    DateFormatter2.formatMessageTime(context, Date(lastSeen),
                            timeFormat)
                else
                    context.getString(R.string.common_unknown)
                context.getString(R.string.last_seen, time)
            } else {
                ""
            }
        }
    } else {
        // Group chats, and direct chats with no participants, get no subtitle.
        return ""
    }
}
