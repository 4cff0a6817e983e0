/*
 * Each profile action becomes one Action with a fixed item id and the shared "user_profile"
 * content type, passed to the static Analytics.track. The ten overrides differ only in that id, so
 * changing one string changes the event that is recorded.
 */
package com.solvarel.userprofile

import com.solvarel.analytics.core.Action
import com.solvarel.analytics.core.Analytics

/**
 * Sends each profile action to the analytics services, with the profile screen as its content type.
 */
class UserProfileImpl : UserProfileAnalyticsHolder {

    /**
     * The one place where the content type is attached, so every event gets the same one.
     */
    private fun track(itemId: String) {
        Analytics.track(Action(itemId, CONTENT_TYPE))
    }

    override fun trackChat() = track("chat")
    override fun trackCall() = track("call")
    override fun trackNewGroupChat() = track("new_group_chat")
    override fun trackEditUser() = track("edit_user")
    override fun trackClearConversation() = track("clear_conversation")
    override fun trackSearchChat() = track("search_chat")
    override fun trackShareContact() = track("share_contact")
    override fun trackOptionsClick() = track("options")
    override fun trackMute() = track("mute")
    override fun trackUnmute() = track("unmute")

    companion object {
        private const val CONTENT_TYPE = "user_profile"
    }
}
